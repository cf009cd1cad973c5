/*
 * Shows a filter form inside the DlgDefault dialog: a read-only item-group field with search and
 * clear buttons, and an active-only check box. Search fetches the groups through GetItemGrp and,
 * on success, opens the item-group tree dialog on the event thread; the chosen group is kept in
 * itemGrp. Filter builds a FilterBarcodeItem from itemGrp and the check box, then disposes. Batal
 * and the window close dispose without building one, leaving getResult null.
 */
package com.galdenix.beetoolkit.ui.dialog;

import com.galdenix.beetoolkit.bl.api.Get.GetItemGrp;
import com.galdenix.beetoolkit.bl.model.FilterBarcodeItem;
import com.galdenix.beetoolkit.bl.model.ItemGrpGet;
import com.galdenix.beetoolkit.util.BeeCallback;
import com.galdenix.beetoolkit.util.BeeConstants;
import com.galdenix.beetoolkit.util.DialogBuilder;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Asks which items to load: an item group (chosen in the item-group tree, or none for every
 * group) and whether only active items are wanted. getResult is null when cancelled.
 */
public class DlgFilterItem extends DlgDefault {

    /**
     * Not editable, so itemGrp changes only through setItemGrp, which keeps the shown text and the
     * stored group together.
     */
    private final JTextField txtItemGrp = new JTextField(20);
    private final JCheckBox chkActive = new JCheckBox("Hanya item aktif", true);
    private final JButton btnSearch = new JButton("Cari");
    private final JButton btnClear = new JButton("Hapus");
    /**
     * This is a field rather than a local because the callback reads its result after execute, and
     * the callback is created in the same statement that assigns it.
     */
    private GetItemGrp getItemGrp;
    private ItemGrpGet.Data itemGrp;
    private FilterBarcodeItem result;

    public DlgFilterItem(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        this.setPositiveText("Filter");
        this.addButton(BeeConstants.BUTTON_RED_COLOR, BeeConstants.BUTTON_DARK_RED_COLOR,
                BeeConstants.BUTTON_LIGHT_RED_COLOR, e -> this.dispose()).setText("Batal");
        this.txtItemGrp.setEditable(false);
        this.txtItemGrp.setText("Semua item grup");
        this.chkActive.setOpaque(false);
        this.btnSearch.addActionListener(e -> this.searchItemGrp());
        this.btnClear.addActionListener(e -> this.setItemGrp(null));

        // With default relative grid positions, the first four components fill row 0 from left to
        // right. The check box then goes to row 1 from column 1 and spans three columns, so it
        // sits under the text field and both buttons.
        JPanel content = new JPanel(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        content.add(new JLabel("Item Grup"), gridBagConstraints);
        content.add(this.txtItemGrp, gridBagConstraints);
        content.add(this.btnSearch, gridBagConstraints);
        content.add(this.btnClear, gridBagConstraints);
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridwidth = 3;
        content.add(this.chkActive, gridBagConstraints);
        this.setContent(content);
    }

    public FilterBarcodeItem getResult() {
        return result;
    }

    /**
     * Loads the item groups, then lets the user choose one in the item-group tree.
     */
    private void searchItemGrp() {
        // Stays disabled until the request ends, so a second click cannot start another load while
        // one is running. Both callbacks enable it again on the event thread.
        btnSearch.setEnabled(false);
        getItemGrp = new GetItemGrp(new BeeCallback() {
            @Override
            public void onSuccess() {
                SwingUtilities.invokeLater(() -> {
                    btnSearch.setEnabled(true);
                    ItemGrpGet.Data chosen = DialogBuilder.showItmGrpDialog(getItemGrp.getItemGrpGet().getData());
                    // A null choice, as when the tree dialog is closed, keeps the group already
                    // set.
                    if (chosen != null) {
                        setItemGrp(chosen);
                    }
                });
            }

            @Override
            public void onError() {
                SwingUtilities.invokeLater(() -> btnSearch.setEnabled(true));
                DialogBuilder.showErrorDialog("Gagal memuat data", "Data item grup gagal dimuat.");
            }
        });
        getItemGrp.execute();
    }

    private void setItemGrp(ItemGrpGet.Data itemGrp) {
        this.itemGrp = itemGrp;
        txtItemGrp.setText(itemGrp == null ? "Semua item grup" : itemGrp.getName());
    }

    @Override
    protected void onPositive() {
        result = new FilterBarcodeItem();
        // No group gives a null id, which stands for every group.
        result.setItemgrp1Id(itemGrp == null ? null : itemGrp.getId());
        result.setActive(chkActive.isSelected());
        dispose();
    }
}

/*
 * Builds the stock-transfer filter form and turns it into an SttrFilter request. The constructor
 * lays out the form, sets a default period, then starts a chain of loads: GetBranch, then GetWH,
 * then the first doFilter. Each step starts the next from its success callback, or from its error
 * callback when the user declines a retry. The branch and warehouse lists are kept so
 * getTransFilter can map a combo index back to an id. Filter results go to
 * PnlListTrans.loadTransSttr, and a declined retry of the filter calls showListTrans instead.
 */
package com.galdenix.beetoolkit.ui.panel;

import com.galdenix.beetoolkit.bl.api.Get.GetBranch;
import com.galdenix.beetoolkit.bl.api.Get.GetTransSttr;
import com.galdenix.beetoolkit.bl.api.Get.GetWH;
import com.galdenix.beetoolkit.bl.model.BranchGet;
import com.galdenix.beetoolkit.bl.model.SttrFilter;
import com.galdenix.beetoolkit.bl.model.WHGet;
import com.galdenix.beetoolkit.util.BeeCallback;
import com.galdenix.beetoolkit.util.BeeConstants;
import com.galdenix.beetoolkit.util.DialogBuilder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.jdesktop.swingx.JXDatePicker;

/**
 * Filter panel for stock transfers: period, transfer number, branch, draft and the source and
 * destination warehouses. Branches and warehouses load when the panel is built, then the first
 * filter runs; the rows go to PnlListTrans.loadTransSttr.
 */
public class PnlFilterSttr extends JPanel {

    private final PnlListTrans parent;
    private final JXDatePicker jxDatePickMin = new JXDatePicker();
    private final JXDatePicker jxDatePickMax = new JXDatePicker();
    private final JTextField txtNoTrans = new JTextField();
    /**
     * The blank first entry stands for no branch. Loaded names are appended after it, so combo
     * index i maps to listBranch index i - 1.
     */
    private final JComboBox<String> cmbBoxBranch = new JComboBox<>(new String[]{""});
    /**
     * Index 0 is Finish and index 1 is Draft; getTransFilter sends isDraft true only for index 1.
     */
    private final JComboBox<String> cmbBoxDraft = new JComboBox<>(new String[]{"Finish", "Draft"});
    /**
     * Both warehouse combos are filled from the same listWH, so the same index offset applies to
     * each.
     */
    private final JComboBox<String> cmbBoxWhFrom = new JComboBox<>(new String[]{""});
    private final JComboBox<String> cmbBoxWhTo = new JComboBox<>(new String[]{""});
    private final JButton btnFilter = new JButton("Filter");
    private GetBranch getBranch;
    private GetWH getWH;
    private GetTransSttr getTransSttr;
    /**
     * Stays null when the branch load fails and is not retried. getTransFilter reads it only for
     * an index above 0, which cannot be chosen then because the combo holds only the blank entry.
     */
    private List<BranchGet.Data> listBranch;
    private List<WHGet.Data> listWH;

    public PnlFilterSttr(PnlListTrans parent) {
        this.parent = parent;
        initComponents();
        setViews();
    }

    private void initComponents() {
        setBackground(Color.WHITE);
        setLayout(new BorderLayout());
        JPanel jPanel2 = new JPanel(new GridBagLayout());
        jPanel2.setBackground(Color.WHITE);
        // Font style 1 is Font.BOLD.
        jPanel2.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(BeeConstants.BUTTON_BLUE_COLOR, 2), "Filter", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 14), BeeConstants.BUTTON_BLUE_COLOR));

        JPanel pnlPeriod = new JPanel(new BorderLayout(5, 0));
        pnlPeriod.setOpaque(false);
        pnlPeriod.add(jxDatePickMin, BorderLayout.WEST);
        pnlPeriod.add(new JLabel("s/d"), BorderLayout.CENTER);
        pnlPeriod.add(jxDatePickMax, BorderLayout.EAST);
        // Columns 0 and 1 hold the left label and field, and columns 2 and 3 the right ones,
        // giving three rows of two pairs. The button goes below them in column 3.
        addField(jPanel2, "Periode", pnlPeriod, 0, 0);
        addField(jPanel2, "Cabang", cmbBoxBranch, 2, 0);
        addField(jPanel2, "No. Transfer", txtNoTrans, 0, 1);
        addField(jPanel2, "Draft", cmbBoxDraft, 2, 1);
        addField(jPanel2, "Dari Gudang", cmbBoxWhFrom, 0, 2);
        addField(jPanel2, "Ke Gudang", cmbBoxWhTo, 2, 2);

        btnFilter.setBackground(BeeConstants.BUTTON_BLUE_COLOR);
        btnFilter.setFont(new Font("Arial", 1, 13));
        btnFilter.setForeground(Color.WHITE);
        btnFilter.setBorder(null);
        btnFilter.setFocusPainted(false);
        btnFilter.setOpaque(true);
        btnFilter.setPreferredSize(new Dimension(80, 30));
        btnFilter.addActionListener(e -> doFilter());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(5, 10, 10, 10);
        jPanel2.add(btnFilter, gridBagConstraints);
        add(jPanel2, BorderLayout.CENTER);
    }

    private void addField(JPanel panel, String label, Component field, int x, int y) {
        JLabel lblField = new JLabel(label);
        lblField.setFont(new Font("Arial", 1, 13));
        lblField.setForeground(BeeConstants.BUTTON_BLUE_COLOR);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = y;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 10, 5, 10);
        panel.add(lblField, gridBagConstraints);
        gridBagConstraints.gridx = x + 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Text fields and combos get 155 pixels; anything else, here only the period panel, gets
        // 260.
        field.setPreferredSize(new Dimension(field == txtNoTrans || field instanceof JComboBox ? 155 : 260, 25));
        panel.add(field, gridBagConstraints);
    }

    private void setViews() {
        jxDatePickMin.setFormats("yyyy-MM-dd");
        jxDatePickMax.setFormats("yyyy-MM-dd");
        // The editors are read-only, so a date can only be changed through the calendar popup.
        jxDatePickMin.getEditor().setEditable(false);
        jxDatePickMax.getEditor().setEditable(false);
        Calendar cal = Calendar.getInstance();
        // The default period is the last seven days up to today, which passes the 60-day check in
        // validateDates.
        cal.add(Calendar.DATE, -7);
        jxDatePickMin.setDate(cal.getTime());
        jxDatePickMax.setDate(Calendar.getInstance().getTime());
        // Called from the constructor, so building the panel already starts the network loads.
        getBranch();
    }

    /**
     * Branches first, then warehouses, then the first filter; a load the user does not retry
     * leaves its combo with the blank entry only.
     */
    private void getBranch() {
        getBranch = new GetBranch(new BeeCallback() {
            @Override
            public void onSuccess() {
                // Kept for getTransFilter's index mapping. The names go into the combo after the
                // blank entry, in the same order as the list.
                listBranch = getBranch.getBranchGet().getData();
                for (BranchGet.Data branch : listBranch) {
                    cmbBoxBranch.addItem(branch.getName());
                }
                getWH();
            }

            @Override
            public void onError() {
                int result = DialogBuilder.showChoiceDialog("Gagal memuat data cabang", "Data cabang gagal dimuat. Apakah anda ingin mencoba lagi?");
                // A retry reruns the same GetBranch with this callback, so a later success still
                // continues to getWH.
                if (result == BeeConstants.DIALOG_RESULT_POSITIVE)
                    getBranch.execute();
                else
                    getWH();
            }
        });
        getBranch.execute();
    }

    private void getWH() {
        getWH = new GetWH(new BeeCallback() {
            @Override
            public void onSuccess() {
                listWH = getWH.getWhGet().getData();
                for (WHGet.Data wh : listWH) {
                    cmbBoxWhFrom.addItem(wh.getName());
                    cmbBoxWhTo.addItem(wh.getName());
                }
                // The first filter runs only after both lists are in place. Its branch and
                // warehouse combos are still on the blank entry at that point, so it sends null
                // ids.
                doFilter();
            }

            @Override
            public void onError() {
                int result = DialogBuilder.showChoiceDialog("Gagal memuat data gudang", "Data gudang gagal dimuat. Apakah anda ingin mencoba lagi?");
                // Declining still runs doFilter, with listWH left null and only the blank
                // warehouse entries.
                if (result == BeeConstants.DIALOG_RESULT_POSITIVE)
                    getWH.execute();
                else
                    doFilter();
            }
        });
        getWH.execute();
    }

    private String getDate(JXDatePicker picker) {
        // Formats the picked date as yyyy-MM-dd. validateDates parses these strings back, and the
        // same strings go into the request.
        return new SimpleDateFormat("yyyy-MM-dd").format(picker.getDate());
    }

    private boolean validateDates() {
        LocalDate date1 = LocalDate.parse(getDate(jxDatePickMin));
        LocalDate date2 = LocalDate.parse(getDate(jxDatePickMax));
        // Counts whole days from start to end. Dates seven days apart give 7 and pass, 60 days
        // apart pass, and 61 days apart fail.
        return Duration.between(date1.atStartOfDay(), date2.atStartOfDay()).toDays() <= 60;
    }

    private void doFilter() {
        // When the period is too long, no request is sent and the user is told to change the
        // dates.
        if (validateDates()) {
            getTransSttr = new GetTransSttr(getTransFilter(), new BeeCallback() {
                @Override
                public void onSuccess() {
                    parent.loadTransSttr(getTransSttr.getTransSttrGet().getData());
                }

                @Override
                public void onError() {
                    // Retrying reruns the same request with the same filter object; declining
                    // calls parent.showListTrans instead of loading rows.
                    int result = DialogBuilder.showChoiceDialog("Gagal memuat data", "Data gagal dimuat. Apakah anda ingin mencoba lagi?");
                    if (result == BeeConstants.DIALOG_RESULT_POSITIVE)
                        getTransSttr.execute();
                    else
                        parent.showListTrans();
                }
            });
            getTransSttr.execute();
        } else {
            DialogBuilder.showInfoDialog("Periode melebihi batas", "Maksimum periode transaksi 60 hari yang lalu. Atur ulang periode transaksi!");
        }
    }

    /**
     * Index 0 of each combo is the blank "all" entry, so a real entry sits one index above its
     * place in the loaded list.
     */
    private SttrFilter getTransFilter() {
        SttrFilter filter = new SttrFilter();
        filter.setStartDate(getDate(jxDatePickMin));
        filter.setEndDate(getDate(jxDatePickMax));
        // Sent as typed, without trimming; an empty field sends an empty string.
        filter.setTrxNo(txtNoTrans.getText());
        filter.setIsDraft(cmbBoxDraft.getSelectedIndex() == 1);
        // With branches A and B loaded, the combo holds blank, A, B. Choosing B gives index 2 and
        // listBranch.get(1), which is B's id. Index 0 or -1 sends null.
        filter.setBranchId(cmbBoxBranch.getSelectedIndex() <= 0 ? null : listBranch.get(cmbBoxBranch.getSelectedIndex() - 1).getId());
        filter.setWhFrom(cmbBoxWhFrom.getSelectedIndex() <= 0 ? null : listWH.get(cmbBoxWhFrom.getSelectedIndex() - 1).getId());
        filter.setWhTo(cmbBoxWhTo.getSelectedIndex() <= 0 ? null : listWH.get(cmbBoxWhTo.getSelectedIndex() - 1).getId());
        return filter;
    }
}

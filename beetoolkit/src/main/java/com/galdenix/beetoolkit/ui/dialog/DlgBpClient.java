/*
 * Supplier picker: the constructor lays out a search field over a read-only table and starts
 * GetSuplier at once, so rows appear only when the background call succeeds and loadTable runs on
 * the event thread. Typing re-filters the table through its row sorter, and onPositive maps the
 * selected view row back to its model row to pick the Data kept in listSuplier. After a failed
 * load, the user may retry the same request or close the dialog.
 */
package com.galdenix.beetoolkit.ui.dialog;

import com.galdenix.beetoolkit.bl.api.Get.GetSuplier;
import com.galdenix.beetoolkit.bl.model.SuplierGet;
import com.galdenix.beetoolkit.util.BeeCallback;
import com.galdenix.beetoolkit.util.BeeConstants;
import com.galdenix.beetoolkit.util.DialogBuilder;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.RowFilter;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * Loads the suppliers itself and lets the user search them by code or name and pick one.
 * getResult is null when the dialog is cancelled or closed.
 */
public class DlgBpClient extends DlgDefault {

    private final JTextField txtSearch = new JTextField();
    /**
     * No cell is editable, so a double click selects a row instead of opening an editor.
     */
    private final JTable tblSuplier = new JTable(new DefaultTableModel(new Object[]{"Kode", "Nama"}, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    });
    private final TableRowSorter<TableModel> tblSuplierSorter = new TableRowSorter<>(tblSuplier.getModel());
    /**
     * loadTable fills this list in the same order as the model rows, so a model index is also an
     * index into the list.
     */
    private List<SuplierGet.Data> listSuplier;
    /**
     * Kept in a field so that the callback can read its answer and run it again on a retry.
     */
    private GetSuplier getSuplier;
    private SuplierGet.Data result;

    public DlgBpClient(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        this.setPositiveText("Pilih");
        // Closes without setting result, so getResult stays null.
        this.addButton(BeeConstants.BUTTON_RED_COLOR, BeeConstants.BUTTON_DARK_RED_COLOR,
                BeeConstants.BUTTON_LIGHT_RED_COLOR, e -> this.dispose()).setText("Batal");
        this.tblSuplier.setRowSorter(this.tblSuplierSorter);
        this.tblSuplier.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.txtSearch.setToolTipText("Cari kode atau nama supplier");
        this.txtSearch.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                filterTable();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                filterTable();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                filterTable();
            }
        });
        JPanel content = new JPanel(new BorderLayout(0, 10));
        content.add(this.txtSearch, BorderLayout.NORTH);
        content.add(new JScrollPane(this.tblSuplier), BorderLayout.CENTER);
        content.setPreferredSize(new Dimension(450, 300));
        this.setContent(content);
        this.loadSuplier();
    }

    public SuplierGet.Data getResult() {
        return result;
    }

    private void loadSuplier() {
        getSuplier = new GetSuplier(new BeeCallback() {
            @Override
            public void onSuccess() {
                // The callback runs on BeeGet's background thread, so the table is filled later,
                // on the Swing event thread.
                SwingUtilities.invokeLater(() -> loadTable(getSuplier.getSuplierGet().getData()));
            }

            @Override
            public void onError() {
                // A retry re-executes the same request, which starts a new thread with this
                // callback, so each further failure brings this choice back.
                int result = DialogBuilder.showChoiceDialog("Gagal memuat data", "Data supplier gagal dimuat. Apakah anda ingin mencoba lagi?");
                if (result == BeeConstants.DIALOG_RESULT_POSITIVE) {
                    getSuplier.execute();
                } else {
                    dispose();
                }
            }
        });
        getSuplier.execute();
    }

    private void loadTable(List<SuplierGet.Data> listSuplier) {
        this.listSuplier = listSuplier;
        for (SuplierGet.Data suplier : listSuplier) {
            ((DefaultTableModel) tblSuplier.getModel()).addRow(new Object[]{suplier.getCode(), suplier.getName()});
        }
    }

    /**
     * The search text matches code or name, ignoring case.
     */
    private void filterTable() {
        // Pattern.quote makes every search character literal, and (?i) ignores case; the filter
        // finds the text anywhere in code or name, and empty text keeps all rows. Example: ab.
        // matches AB.12 but not abc1.
        String filter = "(?i)" + Pattern.quote(txtSearch.getText());
        tblSuplierSorter.setRowFilter(RowFilter.regexFilter(filter, 0, 1));
    }

    @Override
    protected void onPositive() {
        int row = tblSuplier.getSelectedRow();
        // With no selection, getSelectedRow returns -1 and the dialog stays open.
        if (row >= 0) {
            // The sorter's filter makes view and model indexes differ: if rows 0 and 1 are hidden,
            // view row 0 is model row 2, so listSuplier.get(2) is chosen.
            result = listSuplier.get(tblSuplier.convertRowIndexToModel(row));
            dispose();
        }
    }
}

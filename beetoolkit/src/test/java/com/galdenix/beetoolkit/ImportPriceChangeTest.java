/*
 * Drives the running application's Swing windows to check price change printing and the import of
 * purchase orders, receipts, purchases and stock transfers into the barcode and label print page.
 * Each test opens the main menu, declines the item-load question, opens a frame from the menu and
 * reaches into its components by field name, then steers filters and tables and waits for expected
 * row counts. Component changes go through onEdt, while close actions are queued with invokeLater
 * so this thread stays free to answer the confirmation they raise. openImport, importRows and
 * printPage chain together: the transaction list, the selected rows imported, then the print page
 * once its currencies have loaded.
 */
package com.galdenix.beetoolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galdenix.beetoolkit.ui.dialog.DlgBpClient;
import com.galdenix.beetoolkit.ui.dialog.DlgPilihItem;
import com.galdenix.beetoolkit.ui.frame.FrmMainMenu;
import com.galdenix.beetoolkit.ui.frame.InterFrmImportTrans;
import com.galdenix.beetoolkit.ui.panel.PnlBarcodeLabelPrint;
import com.galdenix.beetoolkit.ui.panel.PnlListTrans;
import com.galdenix.beetoolkit.util.PreferencesHelper;

import java.awt.Component;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;
import org.junit.Test;

/** Jobs B10-B14: price change, and importing purchase orders, receipts, purchases and stock transfers. */
public class ImportPriceChangeTest extends BeeGui {

    @Test
    public void priceChangeListsItemsSinceLastUpdateAndSavesItAfterPrinting() throws Exception {
        FrmMainMenu menu = openMainMenu();
        answer("Apakah anda ingin load item?", "Tidak");
        click((JMenuItem) field(menu, "itmMenuPriceChange"));
        PnlBarcodeLabelPrint print = printPage(waitFor("price change", () -> field(menu, "interFrmPriceChange")));
        JTable items = field(field(print, "pnlPrintBarcode"), "tblItem");
        // With no last-update time stored, the listing covers the last 30 days, which the test
        // data fills with 20 items; the next line checks that the stored value is still empty.
        waitFor("items changed in the last 30 days", () -> items.getRowCount() == 20);
        assertEquals("", preference(PreferencesHelper.LASTUPDATE));

        JComboBox<?> printer = field(field(print, "pnlPrintBarcode"), "cmbBoxPrinter");
        onEdt(() -> printer.setSelectedItem("Office Laser"));
        click(print, "Cetak");
        // A print that ends in the error dialog must leave the last-update preference empty, so a
        // failed print does not narrow the next listing.
        answerAndWait("Terjadi error. Harap periksa kembali data item atau settingan anda.", "Tutup");
        assertEquals("nothing printed with the default Codabar", "", preference(PreferencesHelper.LASTUPDATE));
        onEdt(() -> printer.setSelectedItem("Argox CP-2140"));
        click(print, "Cetak");
        // Only a successful print stores the last-update time, which bounds what the next price
        // change lists.
        waitFor("last update saved", () -> !preference(PreferencesHelper.LASTUPDATE).isEmpty());

        // Overwrites the stored time with five days ago at midnight, in yyyy-MM-dd HH:mm:ss form,
        // so the reopened frame should list only the 10 items changed since then.
        PreferencesHelper.getInstance().save(PreferencesHelper.LASTUPDATE, daysAgo(5) + " 00:00:00");
        JInternalFrame first = field(menu, "interFrmPriceChange");
        // The close is queued on the event thread so this thread is free to answer the
        // confirmation it raises; answering Tidak must keep the frame showing.
        java.awt.EventQueue.invokeLater(first::doDefaultCloseAction);
        answerAndWait("Apakah anda yakin ingin keluar dari menu cetak barcode?", "Tidak");
        assertTrue(first.isShowing());
        java.awt.EventQueue.invokeLater(first::doDefaultCloseAction);
        answer("Apakah anda yakin ingin keluar dari menu cetak barcode?", "Ya");
        waitFor("price change closed", () -> !first.isShowing());
        click((JMenuItem) field(menu, "itmMenuPriceChange"));
        // The waited value stays null until the menu holds a frame other than the closed one, so
        // the old frame is never taken for the new one.
        PnlBarcodeLabelPrint again = printPage(waitFor("second price change", () -> first != field(menu, "interFrmPriceChange") ? field(menu, "interFrmPriceChange") : null));
        JTable later = field(field(again, "pnlPrintBarcode"), "tblItem");
        waitFor("only items changed since then", () -> later.getRowCount() == 10);
    }

    @Test
    public void purchaseOrdersFilterAndImportWithQuantitiesAndItemsWithPidAreAddedAndDeleted() throws Exception {
        // Gives every test item a pid of P followed by its id, so the imported items all carry a
        // pid.
        for (com.google.gson.JsonElement item : data.getAsJsonArray("items")) {
            item.getAsJsonObject().addProperty("pid", "P" + item.getAsJsonObject().get("id").getAsString());
        }
        PnlListTrans list = openImport("itmMenuImportPo", 4);
        assertEquals(Arrays.asList("PO/0001", "PO/0002", "PO/0003", "PO/0004"), column(table(list), 0));
        // The first order's total is shown formatted with the Rp. prefix and thousands commas;
        // only its start is compared.
        assertTrue(column(table(list), 3).get(0).toString().startsWith("Rp. 1,735,000"));

        PnlBarcodeLabelPrint print = importRows(list, 0, 1);
        JTable items = field(field(print, "pnlPrintBarcode"), "tblItem");
        waitFor("all six items", () -> items.getRowCount() == 6);
        // Every imported quantity must be one of these values, all multiples of six.
        assertTrue(column(items, 4).stream().allMatch(qty -> Arrays.asList(6, 12, 24, 48, 30, 36, 60, 72, 96).contains(qty)));

        javax.swing.JTabbedPane tabs = field(print, "tabMain");
        // Each tab has its own item table, so the add and delete checks run on both, selecting tab
        // 0 for barcodes and tab 1 for labels first.
        for (String panel : new String[]{"pnlPrintBarcode", "pnlPrintLabel"}) {
            onEdt(() -> tabs.setSelectedIndex(panel.equals("pnlPrintBarcode") ? 0 : 1));
            JTable table = field(field(print, panel), "tblItem");
            Object added = addFreeItem(print, table, 0);
            int row = column(table, 0).indexOf(added);
            // Column 6 holds the price as text with thousands commas, which are stripped before
            // parsing; a value above zero means the added item was priced.
            assertTrue(panel + " prices the added item", Double.parseDouble(table.getValueAt(row, 6).toString().replace(",", "")) > 0);
            onEdt(() -> table.setRowSelectionInterval(row, row));
            click(print, "Hapus Item");
            answer("Apakah anda yakin ingin menghapus item?", "Ya");
            // Six rows again means the added item is gone.
            waitFor("item deleted", () -> table.getRowCount() == 6);
            // Takes the second free code, because the deleted one is free again and may come
            // first; the table must then hold the new code without the deleted one.
            addFreeItem(print, table, 1);
            assertFalse(panel + " keeps the deleted item out", column(table, 0).contains(added));
        }
    }

    /** Adds, through Tambah Item, the n-th item that the table does not show, and gives its code. */
    private static Object addFreeItem(PnlBarcodeLabelPrint print, JTable items, int n) throws Exception {
        // The count before the click lets the wait below require exactly one new row.
        int before = items.getRowCount();
        click(print, "Tambah Item");
        DlgPilihItem picker = window(DlgPilihItem.class);
        JTable all = field(picker, "tblListItem");
        // The picker lists all 30 test items once it has loaded.
        waitFor("items to add", () -> all.getRowCount() == 30);
        List<Object> shown = column(items, 0);
        // Codes already in the print table are dropped and n of the rest skipped, so n = 0 takes
        // the first free code; get throws if fewer than n + 1 codes are free.
        Object code = column(all, 0).stream().filter(c -> !shown.contains(c)).skip(n).findFirst().get();
        int free = column(all, 0).indexOf(code);
        onEdt(() -> all.setRowSelectionInterval(free, free));
        click(picker, "Pilih");
        waitFor("item added", () -> items.getRowCount() == before + 1 && column(items, 0).contains(code));
        return code;
    }

    /**
     * Narrows receipts by branch, then by supplier, clears the supplier, has a start date 70 days
     * back refused, and finally imports the first two receipts.
     */
    @Test
    public void receiptsFilterByBranchAndSupplierAndRefuseLongPeriod() throws Exception {
        PnlListTrans list = openImport("itmMenuImportPrcv", 4);
        // The predicate accepts any match, so the first receipt filter panel found inside the list
        // is used.
        Component filter = find(list, com.galdenix.beetoolkit.ui.panel.PnlFilterPrcv.class, f -> true);

        JComboBox<?> branch = field(filter, "cmbBoxBranch");
        onEdt(() -> branch.setSelectedItem("Pusat"));
        click(filter, "Filter");
        waitFor("receipts of Pusat", () -> column(table(list), 0).equals(Arrays.asList("RCV/0002", "RCV/0004")));

        // Resets the branch to its first entry so only the supplier narrows the next filter.
        onEdt(() -> branch.setSelectedIndex(0));
        chooseJayaAbadiThenCancel(filter);
        click(filter, "Filter");
        waitFor("receipts of the supplier", () -> column(table(list), 0).equals(Arrays.asList("RCV/0001", "RCV/0004")));

        click((javax.swing.JButton) field(filter, "btnDelBp"));
        click(filter, "Filter");
        waitFor("supplier cleared", () -> table(list).getRowCount() == 4);

        JXDatePicker start = field(filter, "jxDatePickMin");
        // Seventy days back goes past the 60-day limit the message states, so filtering is refused
        // and the list keeps its four rows for the import.
        onEdt(() -> start.setDate(date(70)));
        click(filter, "Filter");
        answer("Maksimum periode transaksi 60 hari yang lalu.", "Tutup");

        PnlBarcodeLabelPrint print = importRows(list, 0, 1);
        JTable items = field(field(print, "pnlPrintBarcode"), "tblItem");
        waitFor("all six items", () -> items.getRowCount() == 6);
    }

    @Test
    public void purchasesFilterBySupplierAndNumberAndImport() throws Exception {
        PnlListTrans list = openImport("itmMenuImportPurc", 4);
        Component filter = find(list, com.galdenix.beetoolkit.ui.panel.PnlFilterPurc.class, f -> true);
        assertTrue(texts(filter).contains("No. Pembelian"));
        chooseJayaAbadiThenCancel(filter);
        click(filter, "Filter");
        waitFor("purchases of the supplier", () -> column(table(list), 0).equals(Arrays.asList("PB/0003")));
        click((javax.swing.JButton) field(filter, "btnDelBp"));
        JTextField number = field(filter, "txtNoTrans");
        // Lower-case pb/0002 must still find PB/0002, so the number match ignores case.
        onEdt(() -> number.setText("pb/0002"));
        click(filter, "Filter");
        waitFor("purchase found", () -> column(table(list), 0).equals(Arrays.asList("PB/0002")));
        // An empty number drops that criterion and all four purchases return.
        onEdt(() -> number.setText(""));
        click(filter, "Filter");
        waitFor("every purchase", () -> table(list).getRowCount() == 4);

        PnlBarcodeLabelPrint print = importRows(list, 0, 1);
        JTable items = field(field(print, "pnlPrintBarcode"), "tblItem");
        waitFor("all eight items", () -> items.getRowCount() == 8);
    }

    @Test
    public void stockTransfersFilterByWarehousesDraftImportAndStayOpenOnTidak() throws Exception {
        PnlListTrans list = openImport("itmMenuImportSttr", 3);
        Component filter = find(list, com.galdenix.beetoolkit.ui.panel.PnlFilterSttr.class, f -> true);
        assertEquals(Arrays.asList("TS/0001", "TS/0002", "TS/0003"), column(table(list), 0));

        JComboBox<?> from = field(filter, "cmbBoxWhFrom");
        onEdt(() -> from.setSelectedItem("Gudang Toko"));
        click(filter, "Filter");
        waitFor("transfers from Gudang Toko", () -> column(table(list), 0).equals(Arrays.asList("TS/0001")));

        onEdt(() -> from.setSelectedIndex(0));
        JComboBox<?> draft = field(filter, "cmbBoxDraft");
        // Draft shows only TS/0004, which the three-row default listing leaves out; choosing
        // Finish afterwards brings back the three finished ones.
        onEdt(() -> draft.setSelectedItem("Draft"));
        click(filter, "Filter");
        waitFor("draft transfer", () -> column(table(list), 0).equals(Arrays.asList("TS/0004")));

        onEdt(() -> draft.setSelectedItem("Finish"));
        click(filter, "Filter");
        waitFor("finished transfers", () -> table(list).getRowCount() == 3);
        PnlBarcodeLabelPrint print = importRows(list, 0, 2);
        // Only a lower bound is checked for the items of the three imported transfers.
        assertTrue(((JTable) field(field(print, "pnlPrintBarcode"), "tblItem")).getRowCount() >= 3);

        // The import frame is found as the list's ancestor; answering Tidak to its close
        // confirmation must leave it showing.
        JInternalFrame importFrame = (JInternalFrame) javax.swing.SwingUtilities.getAncestorOfClass(InterFrmImportTrans.class, list);
        java.awt.EventQueue.invokeLater(importFrame::doDefaultCloseAction);
        answerAndWait("Apakah anda yakin ingin keluar dari menu cetak barcode?", "Tidak");
        assertTrue(importFrame.isShowing());
    }

    /** Chooses CV Jaya Abadi in the supplier dialog, then opens the dialog again and cancels it. */
    private static void chooseJayaAbadiThenCancel(Component filter) throws Exception {
        click((javax.swing.JButton) field(filter, "btnSearchBp"));
        DlgBpClient suppliers = dialog(DlgBpClient.class, null);
        JTable table = find(suppliers, JTable.class, t -> true);
        // Three suppliers are listed before any search text is typed.
        waitFor("suppliers", () -> table.getRowCount() == 3);
        // Typing jaya into the dialog's first text field narrows the list to one row.
        onEdt(() -> find(suppliers, JTextField.class, t -> true).setText("jaya"));
        waitFor("supplier found", () -> table.getRowCount() == 1);
        onEdt(() -> table.setRowSelectionInterval(0, 0));
        click(suppliers, "Pilih");
        waitFor("supplier chosen", () -> "CV Jaya Abadi".equals(((javax.swing.JLabel) field(filter, "lblNamaBp")).getText()));
        // Reopening and cancelling checks that Batal closes the dialog; the caller's next filter
        // then still expects this supplier's rows.
        click((javax.swing.JButton) field(filter, "btnSearchBp"));
        DlgBpClient again = dialog(DlgBpClient.class, null);
        click(again, "Batal");
        waitFor("supplier dialog closed", () -> !again.isShowing());
    }

    /**
     * Opens the import frame of the given menu item and waits until its transaction list shows the
     * expected number of rows.
     */
    private PnlListTrans openImport(String menuItem, int rows) throws Exception {
        FrmMainMenu menu = openMainMenu();
        answer("Apakah anda ingin load item?", "Tidak");
        click((JMenuItem) field(menu, menuItem));
        // The frame field is named after the menu item's suffix: itmMenuImportPo gives
        // interFrmImportTransPo.
        String frame = "interFrmImportTrans" + menuItem.substring("itmMenuImport".length());
        InterFrmImportTrans importFrame = waitFor(frame, () -> field(menu, frame));
        onEdt(() -> {
            try {
                // setMaximum throws a checked veto exception, which the lambda cannot throw, so it
                // is wrapped unchecked.
                importFrame.setMaximum(true);
            } catch (java.beans.PropertyVetoException ex) {
                throw new IllegalStateException(ex);
            }
        });
        PnlListTrans list = field(importFrame, "pnlListTrans");
        // The list must both be showing and hold the expected rows before it is returned.
        waitFor("transactions shown", () -> list.isShowing() && table(list).getRowCount() == rows);
        return list;
    }

    /** Imports the rows; the items reach the print page's tables row by row, off the event thread. */
    private PnlBarcodeLabelPrint importRows(PnlListTrans list, int first, int last) throws Exception {
        // Selects rows first through last, inclusive.
        onEdt(() -> table(list).setRowSelectionInterval(first, last));
        click(list, "Import");
        InterFrmImportTrans importFrame = (InterFrmImportTrans) javax.swing.SwingUtilities.getAncestorOfClass(InterFrmImportTrans.class, list);
        PnlBarcodeLabelPrint print = printPage(importFrame);
        JTable items = field(field(print, "pnlPrintBarcode"), "tblItem");
        // Only a non-empty table is awaited, since rows keep arriving; callers wait for the full
        // count themselves.
        waitFor("imported items", () -> items.getRowCount() > 0);
        return print;
    }

    private static PnlBarcodeLabelPrint printPage(JInternalFrame frame) throws Exception {
        // The print page sits inside the frame's printer setting panel.
        PnlBarcodeLabelPrint print = waitFor("print page", () -> field(field(frame, "pnlBarcodePrinterSetting"), "pnlBarcodeLabelPrint"));
        JComboBox<?> currency = field(field(print, "pnlPrintBarcode"), "cmbBoxCrc");
        // Two currencies in the combo mark the page as loaded.
        waitFor("currencies", () -> currency.getItemCount() == 2);
        return print;
    }

    /**
     * Wraps the checked exception from field so the table can be read inside lambdas.
     */
    private static JTable table(PnlListTrans list) {
        try {
            return field(list, "tblListTrans");
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * The current moment minus the given days, keeping the time of day; date(70) is 70 days back.
     */
    private static java.util.Date date(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -daysAgo);
        return calendar.getTime();
    }

    /**
     * Formats as yyyy-MM-dd, so daysAgo(5) gives the date five days before today.
     */
    private static String daysAgo(int days) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(date(days));
    }
}

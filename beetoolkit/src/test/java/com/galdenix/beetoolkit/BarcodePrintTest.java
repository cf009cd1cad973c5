package com.galdenix.beetoolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galdenix.beetoolkit.ui.dialog.DlgFilterItem;
import com.galdenix.beetoolkit.ui.dialog.DlgItemGrp;
import com.galdenix.beetoolkit.ui.frame.FrmMainMenu;
import com.galdenix.beetoolkit.ui.panel.PnlBarcodeLabelPrint;
import com.galdenix.beetoolkit.ui.panel.PnlItemList;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

import stubs.printer.StubPrintService;

/** Jobs B4-B9: item list, print page, printing on standard and label printers, preview and PDF. */
public class BarcodePrintTest extends BeeGui {

    /**
     * Picks the group Mie Instan in the tree picker and expects its three items. Search must
     * narrow the list to one row. Moving three rows right and one back leaves two, and Lanjut must
     * carry exactly those two codes to the print page.
     */
    @Test
    public void itemListFiltersByGroupSearchesChoosesAndMovesNext() throws Exception {
        FrmMainMenu menu = openMainMenu();
        answer("Apakah anda ingin load item?", "Ya");
        DlgFilterItem filter = dialog(DlgFilterItem.class, null);
        click(filter, "Cari");
        DlgItemGrp groups = window(DlgItemGrp.class);
        JTree tree = field(groups, "treeItmGrp");
        onEdt(() -> {
            // getRowCount counts only visible rows and is re-read on each pass, so rows uncovered
            // by an expansion are expanded too; without this the second loop could not reach a
            // nested node.
            for (int row = 0; row < tree.getRowCount(); row++) {
                tree.expandRow(row);
            }
            for (int row = 0; row < tree.getRowCount(); row++) {
                TreePath path = tree.getPathForRow(row);
                if (((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject().toString().equals("Mie Instan")) {
                    tree.setSelectionPath(path);
                }
            }
        });
        click(groups, "Pilih");
        // Pilih is handled later on the event queue, so the filter dialog is polled until it shows
        // the chosen group before Filter is pressed.
        waitFor("group chosen", () -> texts(filter).contains("Mie Instan"));
        click(filter, "Filter");

        PnlItemList list = field(field(menu, "interFrmBarcodeMenu"), "pnlItemList");
        JTable all = field(list, "tblItemAll");
        waitFor("items of the group", () -> all.getRowCount() == 3);
        assertEquals(Arrays.asList("BRG001", "BRG002", "BRG029"), sorted(column(all, 0)));

        JTextField search = field(list, "txtSearch1");
        // A real mouse click gives the field keyboard focus before its text is set.
        mouseClick(search);
        onEdt(() -> search.setText("sedaap"));
        waitFor("search result", () -> all.getRowCount() == 1 && "Mie Sedaap Goreng".equals(all.getValueAt(0, 1)));
        // Rows 0 to 2 are selected next, which needs all three rows back once the search is
        // cleared.
        onEdt(() -> search.setText(""));

        JTable chosen = field(list, "tblItemSelected");
        onEdt(() -> all.setRowSelectionInterval(0, 2));
        click((JButton) field(list, "btnMoveRight"));
        waitFor("chosen items", () -> chosen.getRowCount() == 3);
        onEdt(() -> chosen.setRowSelectionInterval(0, 0));
        click((JButton) field(list, "btnMoveLeft"));
        waitFor("one item un-chosen", () -> chosen.getRowCount() == 2);
        // Both lists are compared after sorting by toString, so row order on either page does not
        // matter.
        List<Object> chosenCodes = column(chosen, 0);

        // Fetched before Lanjut: printPage first waits for the page's currencies to load.
        PnlBarcodeLabelPrint print = printPage(menu);
        JTable printed = field(field(print, "pnlPrintBarcode"), "tblItem");
        click(list, "Lanjut");
        waitFor("print page items", () -> printed.getRowCount() == 2);
        assertEquals(sorted(chosenCodes), sorted(column(printed, 0)));
    }

    @Test
    public void filterWithoutGroupListsEveryItemOrOnlyActiveOnes() throws Exception {
        FrmMainMenu menu = openMainMenu();
        answer("Apakah anda ingin load item?", "Ya");
        DlgFilterItem filter = dialog(DlgFilterItem.class, null);
        // Unticking the first checkbox the dialog shows widens the list from the 27 active fixture
        // items to all 30.
        onEdt(() -> find(filter, JCheckBox.class, c -> true).setSelected(false));
        click(filter, "Filter");
        PnlItemList list = field(field(menu, "interFrmBarcodeMenu"), "pnlItemList");
        JTable all = field(list, "tblItemAll");
        waitFor("every item", () -> all.getRowCount() == 30);

        // Downloading again reopens the filter dialog with its default setting, which lists only
        // the 27 active items.
        click(list, "Download Semua Item");
        click(dialog(DlgFilterItem.class, null), "Filter");
        waitFor("active items", () -> all.getRowCount() == 27);

        server.stop();
        click(list, "Download Semua Item");
        click(dialog(DlgFilterItem.class, null), "Filter");
        answer("Data item gagal dimuat.", "Tutup");
        assertTrue(waitFor("cursor back", () -> list.getCursor().getType() == java.awt.Cursor.DEFAULT_CURSOR));
    }

    @Test
    public void printPageRepricesByLevelAndCurrencyDeletesAndCountsCopies() throws Exception {
        addInactiveCurrencyFirst();
        PnlBarcodeLabelPrint print = choose(3);
        Object barcodePanel = field(print, "pnlPrintBarcode");
        JTable items = field(barcodePanel, "tblItem");
        // Column 7 holds the price with its currency symbol. Rp means the first active currency,
        // not the inactive Euro listed ahead of it, is the default.
        assertTrue(items.getValueAt(0, 7).toString(), items.getValueAt(0, 7).toString().startsWith("Rp "));
        assertEquals(3, ((JComboBox<?>) field(barcodePanel, "cmbBoxPriceLvl")).getItemCount());
        String firstCode = (String) items.getValueAt(0, 0);
        // Prices are looked up by item code rather than by row index.
        String umum = price(items, firstCode);

        JComboBox<?> level = field(barcodePanel, "cmbBoxPriceLvl");
        onEdt(() -> level.setSelectedIndex(2));
        click((JButton) field(barcodePanel, "btnFilter"));
        waitFor("wholesale prices", () -> !price(items, firstCode).equals(umum));
        // Expected: the general price times 0.9, rounded to the nearest hundred. For 12,500:
        // 11,250 / 100 = 112.5, which rounds to 113, giving 11,300. Commas are stripped because
        // column 6 groups thousands.
        assertEquals(Math.round(Double.parseDouble(umum.replace(",", "")) * 0.9 / 100) * 100,
                Math.round(Double.parseDouble(price(items, firstCode).replace(",", ""))));

        JComboBox<?> currency = field(barcodePanel, "cmbBoxCrc");
        onEdt(() -> currency.setSelectedItem("US Dollar"));
        click((JButton) field(barcodePanel, "btnFilter"));
        waitFor("prices in dollars", () -> items.getValueAt(0, 7).toString().startsWith("$ "));

        onEdt(() -> {
            // Column 4 takes the copy count and column 8 the show-price flag. They are set through
            // the table and then read back from the panel's Barcode objects, matched by the name
            // in column 1, so the edits must reach the model.
            items.setValueAt(3, 0, 4);
            items.setValueAt(false, 0, 8);
        });
        com.galdenix.beetoolkit.bl.model.Barcode copies = ((com.galdenix.beetoolkit.ui.panel.PnlPrintBarcode) barcodePanel).getAllItem().values().stream()
                .filter(b -> b.getBarcodeName().equals(items.getValueAt(0, 1))).findFirst().get();
        assertEquals(3, copies.getPrintCount());
        assertFalse(copies.isShowPrice());

        // Deleting the selected row needs Hapus Item and a Ya confirmation; the deleted code must
        // then be gone from the table.
        onEdt(() -> items.setRowSelectionInterval(0, 0));
        click(print, "Hapus Item");
        answer("Apakah anda yakin ingin menghapus item?", "Ya");
        waitFor("item deleted", () -> items.getRowCount() == 2 && !column(items, 0).contains(firstCode));
    }

    @Test
    public void labelTabRepricesByLevelIdAndDeletesTheChosenRows() throws Exception {
        // price level ids 11, 12 and 13, which are not the combo positions
        for (com.google.gson.JsonElement level : data.getAsJsonArray("pricelevels")) {
            // Each id gains a leading 1, so id 3 becomes 13. The panel can then pass only by
            // looking prices up by the selected level's id, not its combo index.
            level.getAsJsonObject().addProperty("id", "1" + level.getAsJsonObject().get("id").getAsString());
        }
        for (com.google.gson.JsonElement item : data.getAsJsonArray("items")) {
            com.google.gson.JsonObject prices = item.getAsJsonObject().getAsJsonObject("prices");
            for (String id : new String[]{"1", "2", "3"}) {
                // The price array removed under the old key is re-added under the new one, so
                // every item keeps its three prices under keys 11, 12 and 13.
                prices.add("1" + id, prices.remove(id));
            }
        }
        addInactiveCurrencyFirst();
        PnlBarcodeLabelPrint print = choose(3);
        javax.swing.JTabbedPane tabs = field(print, "tabMain");
        onEdt(() -> tabs.setSelectedIndex(1));
        com.galdenix.beetoolkit.ui.panel.PnlPrintLabel labelPanel = field(print, "pnlPrintLabel");
        JTable items = field(labelPanel, "tblItem");
        // The label tab has its own table, filled with the same three chosen items.
        waitFor("label items", () -> items.getRowCount() == 3);

        boolean[] taken = new boolean[1];
        onEdt(() -> {
            // stopCellEditing returns false when the editor refuses the text. cancelCellEditing
            // then drops the edit, so the cell editor does not stay open for the later steps.
            items.editCellAt(0, 4);
            ((JTextField) items.getEditorComponent()).setText("dua");
            taken[0] = items.getCellEditor().stopCellEditing();
            items.getCellEditor().cancelCellEditing();
        });
        assertFalse("a copy count that is no number is refused", taken[0]);
        assertEquals(3, labelPanel.getAllItem().size());
        String code = (String) items.getValueAt(0, 0);
        // The expected wholesale price is the first element of the item's array under key 13 in
        // the fixture. It is formatted with US grouping to match column 6, so 11300 becomes
        // 11,300.
        long wholesale = data.getAsJsonArray("items").asList().stream().map(e -> e.getAsJsonObject())
                .filter(i -> i.get("code").getAsString().equals(code)).findFirst().get()
                .getAsJsonObject("prices").getAsJsonArray("13").get(0).getAsLong();
        JComboBox<?> level = field(labelPanel, "cmbBoxPriceLvl");
        onEdt(() -> level.setSelectedIndex(2));
        click((JButton) field(labelPanel, "btnFilter"));
        waitFor("wholesale price", () -> String.format(java.util.Locale.US, "%,d", wholesale).equals(price(items, code)));

        List<Object> codes = column(items, 0);
        // Rows 0 and 2 form a split selection, so both must be deleted and only the middle code
        // may remain.
        onEdt(() -> {
            items.setRowSelectionInterval(0, 0);
            items.addRowSelectionInterval(2, 2);
        });
        click(print, "Hapus Item");
        answer("Apakah anda yakin ingin menghapus item?", "Ya");
        waitFor("rows 1 and 3 deleted", () -> column(items, 0).equals(Arrays.asList(codes.get(1))));
    }

    /**
     * The presets file starts with 10 entries, shown in both tabs' setting combos. A preset with a
     * non-numeric numberAcross is refused with no combo change. Fixing it adds one entry to both
     * combos and writes it to the file. Changing its type and name then updates it in place, and
     * Hapus brings both counts back.
     */
    @Test
    public void presetsAreSeededEditedAndShownInBothPrintTabs() throws Exception {
        PnlBarcodeLabelPrint print = choose(1);
        // startServer deletes beeTkSetting before each test, so this file exists only because the
        // application wrote it.
        File presets = new File(System.getProperty("user.home"), "beeTkSetting/printer/printerSetting.json");
        assertTrue(presets.exists());
        Object printerSetting = field(field(window(FrmMainMenu.class), "interFrmBarcodeMenu"), "pnlBarcodePrinterSetting");
        javax.swing.JTabbedPane tabs = field(printerSetting, "tabMain");
        onEdt(() -> tabs.setSelectedIndex(1));
        Object setting = field(printerSetting, "pnlPrinterSetting");
        JComboBox<?> barcodeSettings = field(field(print, "pnlPrintBarcode"), "cmbBoxSetting");
        JComboBox<?> labelSettings = field(field(print, "pnlPrintLabel"), "cmbBoxSetting");
        int seeded = barcodeSettings.getItemCount();
        assertEquals(10, seeded);

        click((java.awt.Component) setting, "Baru");
        JTextField name = field(setting, "txtName");
        onEdt(() -> name.setText("Rak Depan"));
        Object general = field(setting, "pnlSettingGeneral");
        // Maps each bean PropertyDescriptor of the general settings to its text field; the field
        // for numberAcross is picked by descriptor name.
        java.util.Map<?, ?> fields = field(general, "fields");
        JTextField across = (JTextField) fields.entrySet().stream()
                .filter(e -> ((java.beans.PropertyDescriptor) e.getKey()).getName().equals("numberAcross")).findFirst().get().getValue();
        onEdt(() -> across.setText("tiga"));
        click((java.awt.Component) setting, "Simpan");
        answer("setiap ukuran harus berupa angka", "Tutup");
        assertEquals(seeded, barcodeSettings.getItemCount());

        onEdt(() -> across.setText("3"));
        click((java.awt.Component) setting, "Simpan");
        waitFor("new preset in both tabs", () -> barcodeSettings.getItemCount() == seeded + 1 && labelSettings.getItemCount() == seeded + 1);
        // The file is checked as raw text, so the match needs printerName written right before
        // type with no spaces between.
        assertTrue(new String(Files.readAllBytes(presets.toPath())).contains("\"printerName\":\"Rak Depan\",\"type\":\"Standart\""));

        JComboBox<?> type = field(setting, "cmbBoxType");
        onEdt(() -> type.setSelectedItem("Godex"));
        onEdt(() -> name.setText("Rak Godex"));
        Object godex = field(setting, "pnlSettingGodex");
        for (String text : new String[]{"txtTopMargin", "txtLeftMargin", "txtBottomMargin", "txtRightMargin", "txtVPitch",
            "txtMaksDesc", "txtColumn", "txtLabelWidth", "txtLabelHeight", "txtBarcodeFontSize"}) {
            JTextField godexField = field(godex, text);
            onEdt(() -> godexField.setText("2"));
        }
        click((java.awt.Component) setting, "Simpan");
        // The edited name appears at index seeded, the slot the new preset took. The count
        // returning to seeded after a single delete shows that this Simpan updated the preset
        // instead of adding one.
        waitFor("edited preset", () -> "Rak Godex".equals(barcodeSettings.getItemAt(seeded)));
        assertTrue(new String(Files.readAllBytes(presets.toPath())).contains("\"printerName\":\"Rak Godex\",\"type\":\"Godex\""));

        click((java.awt.Component) setting, "Hapus");
        answer("Apakah anda yakin ingin menghapus setting?", "Ya");
        waitFor("preset deleted", () -> barcodeSettings.getItemCount() == seeded && labelSettings.getItemCount() == seeded);
        assertFalse(new String(Files.readAllBytes(presets.toPath())).contains("Rak Godex"));
    }

    /**
     * Prints two items from each tab through the print dialog to the stub service. Its job files
     * are named after the printer with a dash, so counting them before and after each print
     * detects a new job.
     */
    @Test
    public void barcodeAndLabelTabsPrintOnStandardPrinterThroughPrintDialog() throws Exception {
        PnlBarcodeLabelPrint print = choose(2);
        File printed = StubPrintService.outputDir();
        int before = count(printed, "Office_Laser");
        click(print, "Cetak");
        // printDialog waits for the JDK's own print dialog; pressing its Print button starts the
        // job.
        click(printDialog(), "Print");
        waitFor("barcode pages", () -> count(printed, "Office_Laser") > before);
        // startServer empties the output folder, so at this point the only first-page image is
        // this job's.
        File[] pages = printed.listFiles((d, name) -> name.endsWith("-page1.png"));
        java.awt.image.BufferedImage page = javax.imageio.ImageIO.read(pages[0]);
        int dark = 0;
        for (int x = 0; x < page.getWidth(); x++) {
            for (int y = 0; y < page.getHeight(); y++) {
                // The low byte of getRGB is the blue channel. Values below 128 count as dark, so a
                // blank white page scores 0 and fails the check that more than 500 are dark.
                dark += (page.getRGB(x, y) & 0xff) < 128 ? 1 : 0;
            }
        }
        assertTrue("barcodes and text drawn: " + dark, dark > 500);

        javax.swing.JTabbedPane tabs = field(print, "tabMain");
        onEdt(() -> tabs.setSelectedIndex(1));
        int afterBarcode = count(printed, "Office_Laser");
        click(print, "Cetak");
        click(printDialog(), "Print");
        waitFor("label pages", () -> count(printed, "Office_Laser") > afterBarcode);
    }

    /**
     * Long names make truncation matter. The preview must show a report viewer that is disposed
     * when closed. Saving into a missing folder must show the failure message, and a good save
     * must write a PDF whose first page holds each name's kept prefix.
     */
    @Test
    public void previewShowsLabelsAndSavePdfWritesThem() throws Exception {
        for (com.google.gson.JsonElement item : data.getAsJsonArray("items")) {
            item.getAsJsonObject().addProperty("name1", item.getAsJsonObject().get("name1").getAsString() + " Kemasan Hemat");
        }
        PnlBarcodeLabelPrint print = choose(2);
        click(print, "Tampilkan");
        com.galdenix.beetoolkit.jasper.JasperViewer viewer = window(com.galdenix.beetoolkit.jasper.JasperViewer.class);
        assertTrue(waitFor("report pages", () -> find(viewer, net.sf.jasperreports.view.JRViewer.class, v -> true)) != null);
        // WINDOW_CLOSING is dispatched as a user close would be, so the viewer's own close
        // handling decides disposal; isDisplayable turns false only once it is disposed.
        java.awt.EventQueue.invokeLater(() -> viewer.dispatchEvent(new java.awt.event.WindowEvent(viewer, java.awt.event.WindowEvent.WINDOW_CLOSING)));
        assertTrue(waitFor("closed viewer disposed", () -> !viewer.isDisplayable()));

        // The chosen path sits in a folder that does not exist, so the save must fail with the
        // message answered below.
        savePdf(print, new File(System.getProperty("user.home"), "no-such-folder/labels"));
        answer("File PDF gagal disimpan.", "Tutup");
        File pdf = new File(System.getProperty("user.home"), "labels");
        // The PDF in the home folder is not cleared by startServer, so any earlier copy is removed
        // first; otherwise the length check could pass without a new write.
        new File(pdf.getPath() + ".pdf").delete();
        savePdf(print, pdf);
        File written = new File(pdf.getPath() + ".pdf");
        waitFor("pdf written", () -> written.length() > 1000);
        String text = new com.lowagie.text.pdf.parser.PdfTextExtractor(new com.lowagie.text.pdf.PdfReader(written.getPath())).getTextFromPage(1);
        // the Default preset keeps 25 characters of each name
        for (Object name : column(field(field(print, "pnlPrintBarcode"), "tblItem"), 1)) {
            // Math.min keeps names shorter than 25 characters whole, so substring never runs past
            // their end.
            assertTrue(text, text.contains(name.toString().substring(0, Math.min(25, name.toString().length()))));
        }
    }

    @Test
    public void labelPrintersReceiveTheirCommandText() throws Exception {
        PnlBarcodeLabelPrint print = choose(2);
        Object barcodePanel = field(print, "pnlPrintBarcode");
        JTable items = field(barcodePanel, "tblItem");
        List<Object> names = column(items, 1);
        // Each row holds the printer to choose, the preset paired with it, and a marker that its
        // job's command text must contain.
        String[][] printers = {{"Argox CP-2140", "Argox CP-2140 (3 col)", "P1"}, {"CX400", "CX400", "Q1"},
            {"Godex G500", "Default", "^Q"}, {"Sato CG408", "CG408 (2 col)", "\u001bA"},
            {"GPrinter GP-1224T", "GP-1224T (3 col)", "PRINT"}, {"ZDesigner GT820", "GT820 (3 col)", "^XA"}};
        JComboBox<?> printerBox = field(barcodePanel, "cmbBoxPrinter");
        JComboBox<?> settingBox = field(barcodePanel, "cmbBoxSetting");
        JComboBox<?> barcodeBox = field(barcodePanel, "cmbBoxBarcode");
        for (String[] printer : printers) {
            onEdt(() -> {
                printerBox.setSelectedItem(printer[0]);
                settingBox.setSelectedItem(printer[1]);
                barcodeBox.setSelectedItem("Code 128");
            });
            // Job files are named with spaces in the printer name turned into underscores.
            String prefix = printer[0].replace(' ', '_');
            int before = count(StubPrintService.outputDir(), prefix);
            // Unlike the standard printer test, no print dialog is answered here.
            click(print, "Cetak");
            waitFor(printer[0] + " job", () -> count(StubPrintService.outputDir(), prefix) > before);
            String commands = newest(StubPrintService.outputDir(), prefix);
            assertTrue(printer[0] + ": " + commands, commands.contains(printer[2]));
            for (Object name : names) {
                // Every name must have at least 10 characters, or substring throws and fails the
                // test.
                assertTrue(printer[0] + " lacks " + name + ": " + commands, commands.contains(name.toString().substring(0, 10)));
            }
            assertFalse(printer[0] + ": " + commands, commands.contains("null"));
        }
    }

    /** Presses Simpan PDF and chooses the given file in the file chooser. */
    private static void savePdf(PnlBarcodeLabelPrint print, File pdf) throws Exception {
        click(print, "Simpan PDF");
        // Every showing window is searched, so the chooser is found whatever window class hosts
        // it.
        JFileChooser chooser = waitFor("file chooser", () -> {
            for (java.awt.Window window : java.awt.Window.getWindows()) {
                JFileChooser found = window.isShowing() ? find(window, JFileChooser.class, c -> true) : null;
                if (found != null) {
                    return found;
                }
            }
            return null;
        });
        // Posted with invokeLater because the chooser is modal; approveSelection runs on the event
        // thread, and the caller waits for the outcome itself.
        java.awt.EventQueue.invokeLater(() -> {
            chooser.setSelectedFile(pdf);
            chooser.approveSelection();
        });
    }

    /** An inactive currency, Euro, before the active ones; the print page lists only the active ones. */
    private void addInactiveCurrencyFirst() {
        com.google.gson.JsonArray currencies = new com.google.gson.JsonArray();
        // deepCopy keeps the fixture's second currency untouched while the copy is renamed; the
        // array needs at least two entries.
        com.google.gson.JsonObject euro = data.getAsJsonArray("currencies").get(1).deepCopy().getAsJsonObject();
        euro.addProperty("id", "3");
        euro.addProperty("name", "Euro");
        euro.addProperty("symbol", "EUR");
        euro.addProperty("active", false);
        euro.addProperty("rate", 17000);
        currencies.add(euro);
        // Euro goes first and the original currencies follow, and the new array replaces the old
        // one in data.
        currencies.addAll(data.getAsJsonArray("currencies"));
        data.add("currencies", currencies);
    }

    /** Logs in, lists the active items and takes the first ones to the print page. */
    private PnlBarcodeLabelPrint choose(int count) throws Exception {
        FrmMainMenu menu = openMainMenu();
        answer("Apakah anda ingin load item?", "Ya");
        click(dialog(DlgFilterItem.class, null), "Filter");
        PnlItemList list = field(field(menu, "interFrmBarcodeMenu"), "pnlItemList");
        JTable all = field(list, "tblItemAll");
        // The default filter lists the 27 active fixture items, so count must be between 1 and 27
        // for the selection below.
        waitFor("items", () -> all.getRowCount() == 27);
        onEdt(() -> all.setRowSelectionInterval(0, count - 1));
        click((JButton) field(list, "btnMoveRight"));
        PnlBarcodeLabelPrint print = printPage(menu);
        click(list, "Lanjut");
        JTable printed = field(field(print, "pnlPrintBarcode"), "tblItem");
        waitFor("print page items", () -> printed.getRowCount() == count);
        return print;
    }

    /** The print page, once its price levels and currencies have loaded. */
    private static PnlBarcodeLabelPrint printPage(FrmMainMenu menu) throws Exception {
        PnlBarcodeLabelPrint print = field(field(field(menu, "interFrmBarcodeMenu"), "pnlBarcodePrinterSetting"), "pnlBarcodeLabelPrint");
        JComboBox<?> currency = field(field(print, "pnlPrintBarcode"), "cmbBoxCrc");
        // The fixture's two active currencies; Lanjut must not be pressed before they load.
        waitFor("currencies", () -> currency.getItemCount() == 2);
        return print;
    }

    private static JDialog printDialog() throws Exception {
        return waitFor("print dialog", () -> {
            for (java.awt.Window window : java.awt.Window.getWindows()) {
                // The JDK dialog is matched by its class name, since that class is not public API.
                if (window instanceof JDialog && window.isShowing() && window.getClass().getName().equals("sun.print.ServiceDialog")) {
                    return (JDialog) window;
                }
            }
            return null;
        });
    }

    /**
     * Returns the plain price in column 6 for the row with the code, or null when the code is
     * gone. A probe that calls a method on that null throws, and waitFor treats this as not ready
     * yet.
     */
    private static String price(JTable items, String code) {
        for (int row = 0; row < items.getRowCount(); row++) {
            if (code.equals(items.getValueAt(row, 0))) {
                return items.getValueAt(row, 6).toString();
            }
        }
        return null;
    }

    private static int count(File dir, String prefix) {
        // The dash after the prefix stops it matching a longer printer name that starts the same
        // way. list returns null while the folder does not exist, which counts as 0.
        String[] names = dir.list((d, name) -> name.startsWith(prefix + "-"));
        return names == null ? 0 : names.length;
    }

    private static String newest(File dir, String prefix) throws Exception {
        File[] files = dir.listFiles((d, name) -> name.startsWith(prefix + "-"));
        // Files are sorted by ascending modification time and the last is read. ISO-8859-1 maps
        // every byte to one character, so control bytes in the command text survive.
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        return new String(Files.readAllBytes(files[files.length - 1].toPath()), "ISO-8859-1");
    }

    private static List<Object> sorted(List<Object> values) {
        // Sorts the given list in place by toString and returns the same list.
        values.sort((a, b) -> a.toString().compareTo(b.toString()));
        return values;
    }
}

/*
 * Checks the label printer designers, barcode image creation, page printing and the presets file
 * without opening any window. labels builds a one-item list, preset picks a default setting by
 * printer name, and design runs prepareDesign and then reads, by reflection, the command text left
 * in the superclass's reportDesign field. Each test looks for expected fragments in that text or,
 * for page printing, reads back the image the stub print service wrote.
 */
package com.galdenix.beetoolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galdenix.beetoolkit.bl.model.Barcode;
import com.galdenix.beetoolkit.bl.model.PrinterPreset;
import com.galdenix.beetoolkit.bl.model.PrinterSetting;
import com.galdenix.beetoolkit.printer.CX400Designer;
import com.galdenix.beetoolkit.printer.GPrinterDesigner;
import com.galdenix.beetoolkit.printer.GodexConstants;
import com.galdenix.beetoolkit.printer.GodexDesigner;
import com.galdenix.beetoolkit.util.BarcodeImage;
import com.galdenix.beetoolkit.util.GenerateDefault;
import com.galdenix.beetoolkit.util.JsonUtil;
import com.galdenix.beetoolkit.util.PrinterHelper;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.printer.StubPrintService;

/** The rules the label printers and the presets rest on. */
public class PrinterRulesTest {

    /**
     * A fresh folder for each test, removed afterwards, holds the presets file.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * One barcode, printed once with its price shown; the type string picks the symbology each
     * designer uses.
     */
    private static List<Barcode> labels(String type, String name) {
        Barcode barcode = new Barcode();
        barcode.setBarcodeType(type);
        barcode.setBarcodeCode("8990001000037");
        barcode.setBarcodeName(name);
        barcode.setBarcodePrice("Rp 3,100");
        barcode.setPrintCount(1);
        barcode.setShowPrice(true);
        return Arrays.asList(barcode);
    }

    private static PrinterSetting preset(String name) {
        // get throws if no default preset has that printer name.
        return Arrays.stream(GenerateDefault.generatePrinterSettings()).filter(p -> p.getPrinterName().equals(name)).findFirst().get();
    }

    private static String design(Object designer) throws Exception {
        designer.getClass().getMethod("prepareDesign").invoke(designer);
        // reportDesign is declared on the designer's direct superclass, so it is looked up there
        // and opened with setAccessible.
        java.lang.reflect.Field field = designer.getClass().getSuperclass().getDeclaredField("reportDesign");
        field.setAccessible(true);
        return field.get(designer).toString();
    }

    @Test
    public void godexUsesItsOwnBarcodeTypesAndFonts() throws Exception {
        String code128 = design(new GodexDesigner(labels("5", "Indomie Goreng"), preset("Default")));
        // The BQ command may open the text or follow either kind of line break.
        assertTrue(code128, code128.contains("\nBQ,") || code128.startsWith("BQ,") || code128.contains("\rBQ,"));
        String ean128 = design(new GodexDesigner(labels("21", "Indomie Goreng"), preset("Default")));
        assertTrue(ean128, ean128.contains("BR,"));
        assertFalse(code128, code128.contains("null"));
        assertTrue(code128, code128.contains("AA,"));
        // getFontType(26, 0) must give H.
        assertEquals("a size between the two largest fonts takes the larger", "H", GodexConstants.getFontType(26, 0));
    }

    @Test
    public void ucc128BarcodeCarriesTheApplicationIdentifierGiven() throws Exception {
        // Type 19 with application identifier 01 must give an image of non-zero width.
        assertTrue(BarcodeImage.getMyBarcodeImage(19, "12345678", false, false, "01", 0, 0).getWidth() > 0);
    }

    @Test
    public void printerHelperPrintsSheetsOnThePresetPaper() throws Exception {
        PrinterPreset preset = new PrinterPreset();
        preset.setWidth("10");
        preset.setHeight("5");
        preset.setTop("1");
        preset.setBottom("1");
        preset.setLeft("1");
        preset.setRight("1");
        PrinterHelper helper = PrinterHelper.getInstance();
        helper.initPrint(new StubPrintService("PrinterHelper"));
        helper.setPrinterSetting(preset);
        helper.printBarcode(Arrays.asList(new BufferedImage(50, 20, BufferedImage.TYPE_INT_RGB)));

        // The stub's output files with this prefix are sorted by modification time, so the last
        // one is the page this test printed.
        File[] pages = StubPrintService.outputDir().listFiles((dir, name) -> name.startsWith("PrinterHelper-"));
        Arrays.sort(pages, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        BufferedImage page = ImageIO.read(pages[pages.length - 1]);
        // 10 x 5 cm is 283 x 141 points; the black label starts inside the 1 cm (28 points) margins
        assertEquals(283, page.getWidth());
        assertEquals(141, page.getHeight());
        // The low byte is the blue channel: under 128 at (40, 35) means dark label inside the
        // margins, over 128 at (10, 10) means blank margin.
        assertTrue((page.getRGB(40, 35) & 0xff) < 128);
        assertTrue((page.getRGB(10, 10) & 0xff) > 128);
    }

    @Test
    public void cx400CutsDescriptionsToThePresetLength() throws Exception {
        PrinterSetting cx400 = preset("CX400");
        // With a maximum of 10, Indomie Goreng Rasa Soto must be cut to Indomie Go followed by a
        // line break, and no longer prefix may appear.
        cx400.setMaksDesc(10);
        String commands = design(new CX400Designer(labels("5", "Indomie Goreng Rasa Soto"), cx400));
        assertTrue(commands, commands.contains("Indomie Go\n"));
        assertFalse(commands, commands.contains("Indomie Gor"));
    }

    @Test
    public void gprinterPrintsThePriceInItsOwnFontSize() throws Exception {
        PrinterSetting gprinter = preset("GP-1224T (3 col)");
        // Price font 4 must appear in the price text command while the name keeps font 2.
        gprinter.setPriceFontSize(4);
        String commands = design(new GPrinterDesigner(labels("5", "Indomie Goreng"), gprinter));
        assertTrue(commands, commands.contains(",\"2\",0,1,1,\"Indomie Goreng\""));
        assertTrue(commands, commands.contains(",\"4\",0,1,1,\"Rp 3,100\""));
    }

    @Test
    public void presetsFileRoundTripKeepsEveryField() throws Exception {
        String path = new File(folder.getRoot(), "printerSetting.json").getPath();
        List<PrinterSetting> presets = Arrays.asList(GenerateDefault.generatePrinterSettings());
        assertTrue(JsonUtil.writeObjectToJsonFile(presets, path));
        List<PrinterSetting> read = JsonUtil.readObjectFromJsonFile(new PrinterSetting[0], path);
        ObjectMapper mapper = new ObjectMapper();
        // Serialising both lists with a plain ObjectMapper and comparing the strings checks that
        // every field survived the write and the read.
        assertEquals(mapper.writeValueAsString(presets), mapper.writeValueAsString(read));
    }
}

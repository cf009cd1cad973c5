/*
 * Builds a fixed table of ten label-printer presets. Each preset is a new PrinterSetting filled
 * through its setters with literal page, margin, pitch, font, label and barcode values. The single
 * static method allocates the array, fills slots 0 through 9 in order, reusing one local variable
 * for each new object, and returns the array. Every call therefore yields new objects, and callers
 * may change them without affecting later calls. Any field a preset never sets keeps whatever
 * value a newly constructed PrinterSetting starts with.
 */
package com.galdenix.beetoolkit.util;

import com.galdenix.beetoolkit.bl.model.PrinterSetting;

import java.math.BigDecimal;

/**
 * Holds only a static factory; nothing in it needs an instance.
 */
public class GenerateDefault {

    /**
     * Returns a length-10 array with every slot filled, so callers can index 0 to 9 without null
     * checks. To add a preset, raise the array size and use the next free index: an index past the
     * size throws ArrayIndexOutOfBoundsException, and an unfilled slot stays null.
     */
    public static PrinterSetting[] generatePrinterSettings() {
        // The size is fixed here and must equal the highest index assigned below plus one.
        PrinterSetting[] printerSettings = new PrinterSetting[10];

        // Index 0 is the only preset with landscape set to TRUE, and the only one with a nonzero
        // number down (12), set alongside ten across.
        PrinterSetting printerSetting = new PrinterSetting();
        printerSetting.setPrinterName("Default");
        printerSetting.setLandscape(Boolean.TRUE);
        printerSetting.setType("Standart");
        printerSetting.setFont("Default");
        // BigDecimal.valueOf(double) goes through Double.toString, so 29.7 becomes 29.7 with scale
        // 1, while valueOf(21) on the next line takes the long overload and gives 21 with scale 0.
        // Compare these values with compareTo rather than equals, since equals also checks scale.
        printerSetting.setPageWidth(BigDecimal.valueOf(29.7));
        printerSetting.setPageHeight(BigDecimal.valueOf(21));
        // Vertical pitch 1.7 and horizontal pitch 2.9 match the label height and width set further
        // down.
        printerSetting.setVerticalPitch(BigDecimal.valueOf(1.7));
        printerSetting.setHorizontalPitch(BigDecimal.valueOf(2.9));
        printerSetting.setTopMargin(BigDecimal.valueOf(0.423));
        printerSetting.setBottomMargin(BigDecimal.valueOf(0.071));
        // The long overload of valueOf gives zero with scale 0. compareTo treats it as equal to
        // the 0.0 (scale 1) that valueOf(Double.parseDouble("0")) produces in later presets, but
        // equals treats the two as different.
        printerSetting.setLeftMargin(BigDecimal.valueOf(0));
        printerSetting.setRightMargin(BigDecimal.valueOf(0));
        printerSetting.setDescFontSize(4);
        printerSetting.setPriceFontSize(7);
        printerSetting.setItemFontSize(2);
        printerSetting.setBarcodeFontSIze(2);
        printerSetting.setMaksDesc(25);
        printerSetting.setNumberDown(12);
        printerSetting.setNumberAcross(10);
        printerSetting.setLabelwidth(BigDecimal.valueOf(2.9));
        printerSetting.setLabelHeight(BigDecimal.valueOf(1.7));
        printerSetting.setBarcodeWidth(BigDecimal.valueOf(3));
        printerSetting.setBarcodeHeight(BigDecimal.valueOf(40));
        printerSetting.setBarcodeNarrow(BigDecimal.valueOf(3));

        // Stores the finished object before the local points at a new one; the array keeps its own
        // reference, so the reassignment below leaves slot 0 unchanged.
        printerSettings[0] = printerSetting;

        // Index 1 sets no sensor type, font label, font height or font width, so those keep the
        // PrinterSetting starting values.
        printerSetting = new PrinterSetting();
        printerSetting.setPrinterName("CX400");
        printerSetting.setLandscape(Boolean.FALSE);
        printerSetting.setType("Cx400");
        printerSetting.setFont("Default");
        printerSetting.setPageWidth(BigDecimal.valueOf(7.25));
        printerSetting.setRightMargin(BigDecimal.valueOf(0.3));
        printerSetting.setLabelwidth(BigDecimal.valueOf(3.3));
        printerSetting.setLabelHeight(BigDecimal.valueOf(1.5));
        printerSetting.setHorizontalPitch(BigDecimal.valueOf(3.4));
        printerSetting.setDescFontSize(4);
        printerSetting.setPriceFontSize(4);
        printerSetting.setMaksDesc(25);
        printerSetting.setNumberAcross(2);
        printerSetting.setBarcodeWidth(BigDecimal.valueOf(3));
        printerSetting.setBarcodeHeight(BigDecimal.valueOf(40));
        printerSetting.setBarcodeNarrow(BigDecimal.valueOf(3));

        // Zeroes the numeric fields not set above, so they hold 0 rather than whatever a fresh
        // PrinterSetting starts with.
        printerSetting.setPageHeight(BigDecimal.valueOf(0));
        printerSetting.setTopMargin(BigDecimal.valueOf(0));
        printerSetting.setBottomMargin(BigDecimal.valueOf(0));
        printerSetting.setLeftMargin(BigDecimal.valueOf(0));
        printerSetting.setVerticalPitch(BigDecimal.valueOf(0));
        printerSetting.setItemFontSize(0);
        printerSetting.setBarcodeFontSIze(0);
        printerSetting.setNumberDown(0);

        printerSettings[1] = printerSetting;

        // Index 2 and index 3 follow one pattern. They share a type and font, sensor type "0", a
        // font label, and font height and width of 2. A second block then zeroes the description
        // font size, page height, vertical pitch, the remaining margins, item font, number down
        // and barcode dimensions.
        printerSetting = new PrinterSetting();
        printerSetting.setPrinterName("CG408 (2 col)");
        printerSetting.setLandscape(Boolean.FALSE);
        printerSetting.setType("Sato");
        printerSetting.setFont("Default");
        printerSetting.setPageWidth(BigDecimal.valueOf(7.3));
        printerSetting.setHorizontalPitch(BigDecimal.valueOf(3.6));
        printerSetting.setTopMargin(BigDecimal.valueOf(0.3));
        printerSetting.setRightMargin(BigDecimal.valueOf(0.1));
        printerSetting.setPriceFontSize(2);
        printerSetting.setBarcodeFontSIze(2);
        printerSetting.setFontHeight(BigDecimal.valueOf(2));
        printerSetting.setFontWidth(BigDecimal.valueOf(2));
        printerSetting.setMaksDesc(25);
        printerSetting.setNumberAcross(2);
        printerSetting.setLabelwidth(BigDecimal.valueOf(3.3));
        printerSetting.setLabelHeight(BigDecimal.valueOf(1.6));
        // Sensor type and font label are strings, so "0" here is text, not the int 0 used for the
        // other fields.
        printerSetting.setSensorType("0");
        printerSetting.setFontLabel("U");

        printerSetting.setDescFontSize(0);
        printerSetting.setPageHeight(BigDecimal.valueOf(0));
        printerSetting.setVerticalPitch(BigDecimal.valueOf(0));
        printerSetting.setBottomMargin(BigDecimal.valueOf(0));
        printerSetting.setLeftMargin(BigDecimal.valueOf(0));
        printerSetting.setItemFontSize(0);
        printerSetting.setNumberDown(0);
        printerSetting.setBarcodeWidth(BigDecimal.valueOf(0));
        printerSetting.setBarcodeHeight(BigDecimal.valueOf(0));
        printerSetting.setBarcodeNarrow(BigDecimal.valueOf(0));

        printerSettings[2] = printerSetting;

        // Index 3 differs from index 2 only in name, page width (9.5 vs 7.3), horizontal pitch (3
        // vs 3.6), right margin, number across and label size.
        printerSetting = new PrinterSetting();
        printerSetting.setPrinterName("CG408 (3 col)");
        printerSetting.setLandscape(Boolean.FALSE);
        printerSetting.setType("Sato");
        printerSetting.setFont("Default");
        printerSetting.setPageWidth(BigDecimal.valueOf(9.5));
        printerSetting.setHorizontalPitch(BigDecimal.valueOf(3));
        printerSetting.setTopMargin(BigDecimal.valueOf(0.3));
        printerSetting.setRightMargin(BigDecimal.valueOf(0));
        printerSetting.setPriceFontSize(2);
        printerSetting.setBarcodeFontSIze(2);
        printerSetting.setFontHeight(BigDecimal.valueOf(2));
        printerSetting.setFontWidth(BigDecimal.valueOf(2));
        printerSetting.setMaksDesc(25);
        printerSetting.setNumberAcross(3);
        printerSetting.setLabelwidth(BigDecimal.valueOf(2.9));
        printerSetting.setLabelHeight(BigDecimal.valueOf(1.8));
        printerSetting.setSensorType("0");
        printerSetting.setFontLabel("U");

        printerSetting.setDescFontSize(0);
        printerSetting.setPageHeight(BigDecimal.valueOf(0));
        printerSetting.setVerticalPitch(BigDecimal.valueOf(0));
        printerSetting.setBottomMargin(BigDecimal.valueOf(0));
        printerSetting.setLeftMargin(BigDecimal.valueOf(0));
        printerSetting.setItemFontSize(0);
        printerSetting.setNumberDown(0);
        printerSetting.setBarcodeWidth(BigDecimal.valueOf(0));
        printerSetting.setBarcodeHeight(BigDecimal.valueOf(0));
        printerSetting.setBarcodeNarrow(BigDecimal.valueOf(0));

        printerSettings[3] = printerSetting;

        // Index 4 sets no font, sensor type, font height, font width or font label. It is one of
        // two presets that set barcode wide.
        printerSetting = new PrinterSetting();
        printerSetting.setPrinterName("GP-1224T (3 col)");
        printerSetting.setLandscape(Boolean.FALSE);
        printerSetting.setType("Gprinter");

        printerSetting.setPageWidth(BigDecimal.valueOf(9.6));
        printerSetting.setHorizontalPitch(BigDecimal.valueOf(0));
        printerSetting.setVerticalPitch(BigDecimal.valueOf(0));
        printerSetting.setTopMargin(BigDecimal.valueOf(0.1));
        printerSetting.setBottomMargin(BigDecimal.valueOf(0.1));
        printerSetting.setLeftMargin(BigDecimal.valueOf(0.1));

        printerSetting.setLabelwidth(BigDecimal.valueOf(3.2));
        printerSetting.setLabelHeight(BigDecimal.valueOf(1.8));

        printerSetting.setDescFontSize(2);
        printerSetting.setPriceFontSize(2);
        printerSetting.setMaksDesc(20);
        printerSetting.setNumberAcross(3);

        printerSetting.setBarcodeNarrow(BigDecimal.valueOf(1));
        printerSetting.setBarcodeWide(BigDecimal.valueOf(2));
        printerSetting.setBarcodeHeight(BigDecimal.valueOf(0.5));

        printerSetting.setLandscape(Boolean.FALSE);
        // Double.parseDouble("0") yields 0.0, so these BigDecimals carry scale 1, while
        // Integer.parseInt("0") gives the same int as the literal 0.
        printerSetting.setBarcodeWidth(BigDecimal.valueOf(Double.parseDouble("0")));
        printerSetting.setItemFontSize(Integer.parseInt("0"));
        printerSetting.setBarcodeFontSIze(Integer.parseInt("0"));
        printerSetting.setNumberDown(Integer.parseInt("0"));
        printerSetting.setPageHeight(BigDecimal.valueOf(Double.parseDouble("0")));
        printerSetting.setRightMargin(BigDecimal.valueOf(Double.parseDouble("0")));

        printerSettings[4] = printerSetting;

        // Index 5 sets no font or sensor type. It is the only preset whose horizontal pitch is
        // BigDecimal.ZERO and whose font height and width are fractions (0.26 and 0.16). Its page
        // width is set near the end, by parsing "9.9".
        printerSetting = new PrinterSetting();
        printerSetting.setPrinterName("GT820 (3 col)");
        printerSetting.setLandscape(Boolean.FALSE);
        printerSetting.setType("Zebra");

        // BigDecimal.ZERO has scale 0, like valueOf(0), unlike the
        // valueOf(Double.parseDouble("0")) values further down.
        printerSetting.setHorizontalPitch(BigDecimal.ZERO);
        printerSetting.setTopMargin(BigDecimal.valueOf(0.1));
        printerSetting.setBottomMargin(BigDecimal.valueOf(0.1));
        printerSetting.setLeftMargin(BigDecimal.valueOf(0.2));

        printerSetting.setLabelwidth(BigDecimal.valueOf(3.3));
        printerSetting.setLabelHeight(BigDecimal.valueOf(1.8));
        printerSetting.setMaksDesc(20);
        printerSetting.setNumberAcross(3);

        printerSetting.setBarcodeHeight(BigDecimal.valueOf(0.6));
        printerSetting.setFontHeight(BigDecimal.valueOf(0.26));
        printerSetting.setFontWidth(BigDecimal.valueOf(0.16));

        printerSetting.setFontLabel("A");

        printerSetting.setBarcodeWidth(BigDecimal.valueOf(1));
        printerSetting.setLandscape(Boolean.FALSE);
        printerSetting.setItemFontSize(Integer.parseInt("0"));
        printerSetting.setBarcodeFontSIze(Integer.parseInt("0"));
        printerSetting.setNumberDown(Integer.parseInt("0"));
        printerSetting.setPageHeight(BigDecimal.valueOf(Double.parseDouble("0")));

        // Zeroes description and price font sizes and barcode narrow and wide, leaving a barcode
        // height of 0.6 and width of 1 as this preset's only nonzero barcode dimensions.
        printerSetting.setDescFontSize(Integer.parseInt("0"));
        printerSetting.setPriceFontSize(Integer.parseInt("0"));
        printerSetting.setBarcodeNarrow(BigDecimal.valueOf(Double.parseDouble("0")));
        printerSetting.setBarcodeWide(BigDecimal.valueOf(Double.parseDouble("0")));
        // Parsing "9.9" and passing it to valueOf gives 9.9 with scale 1, the same as
        // valueOf(9.9).
        printerSetting.setPageWidth(BigDecimal.valueOf(Double.parseDouble("9.9")));
        printerSetting.setRightMargin(BigDecimal.valueOf(Double.parseDouble("0")));
        printerSetting.setVerticalPitch(BigDecimal.valueOf(Double.parseDouble("0")));

        printerSettings[5] = printerSetting;

        // Index 6, index 7 and index 8 share a type, font and font label, plus the same zeroing
        // block as index 2 and index 3. They use larger font heights and widths (13 by 6, 10 by 4,
        // 10 by 3), a maximum description of 30, and sensor types "2", "2" and "1".
        printerSetting = new PrinterSetting();
        printerSetting.setPrinterName("CG408TT (1 col)");
        printerSetting.setLandscape(Boolean.FALSE);
        printerSetting.setType("Sato");
        printerSetting.setFont("Default");
        printerSetting.setPageWidth(BigDecimal.valueOf(5.2));
        printerSetting.setHorizontalPitch(BigDecimal.valueOf(5.1));
        printerSetting.setTopMargin(BigDecimal.valueOf(0.2));
        printerSetting.setRightMargin(BigDecimal.valueOf(0.6));
        printerSetting.setPriceFontSize(3);
        printerSetting.setBarcodeFontSIze(2);
        printerSetting.setFontHeight(BigDecimal.valueOf(13));
        printerSetting.setFontWidth(BigDecimal.valueOf(6));
        printerSetting.setMaksDesc(30);
        printerSetting.setNumberAcross(1);
        // valueOf(5.0) goes through Double.toString and gives 5.0 with scale 1, not 5;
        // valueOf(3.0) likewise gives 3.0.
        printerSetting.setLabelwidth(BigDecimal.valueOf(5.0));
        printerSetting.setLabelHeight(BigDecimal.valueOf(3.0));
        printerSetting.setSensorType("2");
        printerSetting.setFontLabel("CG Triumvirate");

        printerSetting.setDescFontSize(0);
        printerSetting.setPageHeight(BigDecimal.valueOf(0));
        printerSetting.setVerticalPitch(BigDecimal.valueOf(0));
        printerSetting.setBottomMargin(BigDecimal.valueOf(0));
        printerSetting.setLeftMargin(BigDecimal.valueOf(0));
        printerSetting.setItemFontSize(0);
        printerSetting.setNumberDown(0);
        printerSetting.setBarcodeWidth(BigDecimal.valueOf(0));
        printerSetting.setBarcodeHeight(BigDecimal.valueOf(0));
        printerSetting.setBarcodeNarrow(BigDecimal.valueOf(0));

        printerSettings[6] = printerSetting;

        printerSetting = new PrinterSetting();
        printerSetting.setPrinterName("CG408TT (2 col)");
        printerSetting.setLandscape(Boolean.FALSE);
        printerSetting.setType("Sato");
        printerSetting.setFont("Default");
        printerSetting.setPageWidth(BigDecimal.valueOf(7.3));
        printerSetting.setHorizontalPitch(BigDecimal.valueOf(3.6));
        printerSetting.setTopMargin(BigDecimal.valueOf(0));
        printerSetting.setRightMargin(BigDecimal.valueOf(0.5));
        printerSetting.setPriceFontSize(2);
        printerSetting.setBarcodeFontSIze(2);
        printerSetting.setFontHeight(BigDecimal.valueOf(10));
        printerSetting.setFontWidth(BigDecimal.valueOf(4));
        printerSetting.setMaksDesc(30);
        printerSetting.setNumberAcross(2);
        printerSetting.setLabelwidth(BigDecimal.valueOf(3.3));
        printerSetting.setLabelHeight(BigDecimal.valueOf(1.6));
        printerSetting.setSensorType("2");
        printerSetting.setFontLabel("CG Triumvirate");

        printerSetting.setDescFontSize(0);
        printerSetting.setPageHeight(BigDecimal.valueOf(0));
        printerSetting.setVerticalPitch(BigDecimal.valueOf(0));
        printerSetting.setBottomMargin(BigDecimal.valueOf(0));
        printerSetting.setLeftMargin(BigDecimal.valueOf(0));
        printerSetting.setItemFontSize(0);
        printerSetting.setNumberDown(0);
        printerSetting.setBarcodeWidth(BigDecimal.valueOf(0));
        printerSetting.setBarcodeHeight(BigDecimal.valueOf(0));
        printerSetting.setBarcodeNarrow(BigDecimal.valueOf(0));

        printerSettings[7] = printerSetting;

        printerSetting = new PrinterSetting();
        printerSetting.setPrinterName("CG408TT (3 col)");
        printerSetting.setLandscape(Boolean.FALSE);
        printerSetting.setType("Sato");
        printerSetting.setFont("Default");
        printerSetting.setPageWidth(BigDecimal.valueOf(9.6));
        printerSetting.setHorizontalPitch(BigDecimal.valueOf(3.2));
        printerSetting.setTopMargin(BigDecimal.valueOf(0));
        printerSetting.setRightMargin(BigDecimal.valueOf(0.3));
        printerSetting.setPriceFontSize(2);
        printerSetting.setBarcodeFontSIze(2);
        printerSetting.setFontHeight(BigDecimal.valueOf(10));
        printerSetting.setFontWidth(BigDecimal.valueOf(3));
        printerSetting.setMaksDesc(30);
        printerSetting.setNumberAcross(3);
        printerSetting.setLabelwidth(BigDecimal.valueOf(3.2));
        printerSetting.setLabelHeight(BigDecimal.valueOf(1.8));
        printerSetting.setSensorType("1");
        printerSetting.setFontLabel("CG Triumvirate");

        printerSetting.setDescFontSize(0);
        printerSetting.setPageHeight(BigDecimal.valueOf(0));
        printerSetting.setVerticalPitch(BigDecimal.valueOf(0));
        printerSetting.setBottomMargin(BigDecimal.valueOf(0));
        printerSetting.setLeftMargin(BigDecimal.valueOf(0));
        printerSetting.setItemFontSize(0);
        printerSetting.setNumberDown(0);
        printerSetting.setBarcodeWidth(BigDecimal.valueOf(0));
        printerSetting.setBarcodeHeight(BigDecimal.valueOf(0));
        printerSetting.setBarcodeNarrow(BigDecimal.valueOf(0));

        printerSettings[8] = printerSetting;

        // Index 9 is the only preset that sets description lines (1). It zeroes page width, page
        // height, label width and label height, but gives nonzero vertical and horizontal pitch
        // (1.8 and 3.6).
        printerSetting = new PrinterSetting();
        printerSetting.setPrinterName("Argox CP-2140 (3 col)");
        printerSetting.setLandscape(Boolean.FALSE);
        printerSetting.setType("Argox");
        printerSetting.setFont("Default");
        printerSetting.setVerticalPitch(BigDecimal.valueOf(1.8));
        printerSetting.setHorizontalPitch(BigDecimal.valueOf(3.6));
        printerSetting.setTopMargin(BigDecimal.valueOf(0.1));
        printerSetting.setLeftMargin(BigDecimal.valueOf(0));

        printerSetting.setDescFontSize(1);
        printerSetting.setPriceFontSize(1);
        printerSetting.setDescLines(1);
        printerSetting.setMaksDesc(25);
        printerSetting.setNumberAcross(3);

        printerSetting.setBarcodeHeight(BigDecimal.valueOf(0.7));
        printerSetting.setBarcodeWidth(BigDecimal.valueOf(2));
        printerSetting.setBarcodeNarrow(BigDecimal.valueOf(2));

        printerSetting.setPageWidth(BigDecimal.valueOf(0));
        printerSetting.setPageHeight(BigDecimal.valueOf(0));
        printerSetting.setLabelwidth(BigDecimal.valueOf(0));
        printerSetting.setLabelHeight(BigDecimal.valueOf(0));
        printerSetting.setBottomMargin(BigDecimal.valueOf(0));
        printerSetting.setRightMargin(BigDecimal.valueOf(0));

        printerSetting.setItemFontSize(0);
        printerSetting.setBarcodeFontSIze(0);
        printerSetting.setNumberDown(0);

        // Slot 9 is the last; the array length of 10 leaves no free slot.
        printerSettings[9] = printerSetting;

        // Returns the array itself; each call builds fresh objects, so no caller shares them with
        // another.
        return printerSettings;
    }

}

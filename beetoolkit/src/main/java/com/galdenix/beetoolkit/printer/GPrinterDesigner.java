/*
 * Builds a text command script for a label printer from a list of barcode items, and sends it when
 * the chosen print service's name marks it as a GPrinter. The constructor stores the items and
 * settings and at once converts the centimetre settings into millimetres and into dots at 8 dots
 * per mm. It then derives component heights from the usable label area. prepareDesign walks every
 * copy of every item and places labels left to right across colMax columns, emitting a PRINT after
 * each full row and after any trailing partial row. The layout fields, including topMargin and
 * labelHeight, are shared state that prepareDesign changes while it runs.
 */
package com.galdenix.beetoolkit.printer;

import com.galdenix.beetoolkit.bl.model.Barcode;
import com.galdenix.beetoolkit.bl.model.PrinterSetting;
import com.galdenix.beetoolkit.util.DialogBuilder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import javax.print.PrintService;
import javax.print.attribute.standard.PrinterName;

public class GPrinterDesigner extends PrinterDesigner {

    /**
     * Heights in dots of the four stacked areas, set by initComponentSize; only their heights feed
     * the Y positions.
     */
    private ComponentSize barcodeImageSize;
    private ComponentSize barcodeSize;
    private ComponentSize itemDescSize;
    private ComponentSize priceSize;

    /**
     * Gap in dots between stacked areas, multiplied by the number of gaps that lie above an
     * element.
     */
    private int lineSpace;

    /**
     * Label size and vertical pitch in dots, kept beside the millimetre values held in inherited
     * fields, which the SIZE command uses.
     */
    private int labelWidthDots;
    private int labelHeightDots;
    private int verticalPitchDots;
    
    public GPrinterDesigner(List<Barcode> listBarcode, PrinterSetting printerSetting) {
        this.listBarcode = listBarcode;
        this.printerSetting = printerSetting;

        // Runs the conversions first. listBarcode must hold at least one item, because the barcode
        // type is taken from the first one.
        initialize();
    }

    private void initComponentSize() {
        // Usable area in dots once the margins are removed.
        int lblHeight = labelHeightDots - topMargin - bottomMargin;
        int lblWidth = labelWidthDots - leftMargin - rightMargin;

        // Holds back 10 dots and splits the rest 40/20/20/20 percent, with integer division
        // truncating each share. Example: labelHeightDots 200 with top and bottom margins of 10
        // gives 180, then (180-10)*4/10 = 68 for the barcode image and 34 for each other area.
        barcodeImageSize = new ComponentSize(lblWidth, ((lblHeight - 10) * 4 / 10));
        barcodeSize = new ComponentSize(lblWidth, ((lblHeight - 10) * 2 / 10));
        itemDescSize = new ComponentSize(lblWidth, ((lblHeight - 10) * 2 / 10));
        priceSize = new ComponentSize(lblWidth, ((lblHeight - 10) * 2 / 10));

        lineSpace = 3;
    }

    private void initialize() {

        // Each setting is in centimetres: convertCmToMm multiplies by 10, convertCmToDot
        // multiplies by a further 8, and setScale with RoundingMode.DOWN drops any fraction.
        // Example: a label width of 3.55 cm becomes 35 mm and 284 dots.
        horizontalPitch = convertCmToDot(printerSetting.getHorizontalPitch()).setScale(0, RoundingMode.DOWN).intValue();
        verticalPitch = convertCmToMm(printerSetting.getVerticalPitch()).setScale(0, RoundingMode.DOWN).intValue();
        verticalPitchDots = convertCmToDot(printerSetting.getVerticalPitch()).setScale(0, RoundingMode.DOWN).intValue();
        labelWidth = convertCmToMm(printerSetting.getLabelwidth()).setScale(0, RoundingMode.DOWN).intValue();
        labelHeight = convertCmToMm(printerSetting.getLabelHeight()).setScale(0, RoundingMode.DOWN).intValue();
        labelWidthDots = convertCmToDot(printerSetting.getLabelwidth()).setScale(0, RoundingMode.DOWN).intValue();
        labelHeightDots = convertCmToDot(printerSetting.getLabelHeight()).setScale(0, RoundingMode.DOWN).intValue();
        colMax = printerSetting.getNumberAcross();
        descFontSize = printerSetting.getDescFontSize();
        priceFontSize = printerSetting.getPriceFontSize();

        // Only the first item's type is looked up, so every item is printed with that symbology.
        // An unmatched type leaves "-1", which printBarcode checks before printing.
        barcodeType = GPrinterConstants.getBarcodeType(listBarcode.get(0).getBarcodeType());
        maksDesc = printerSetting.getMaksDesc();
        
        pageWidth = convertCmToDot(printerSetting.getPageWidth()).setScale(0, RoundingMode.DOWN).intValue();
        rightMargin = convertCmToDot(printerSetting.getRightMargin()).setScale(0, RoundingMode.DOWN).intValue();
        topMargin = convertCmToDot(printerSetting.getTopMargin()).setScale(0, RoundingMode.DOWN).intValue();
        leftMargin = convertCmToDot(printerSetting.getLeftMargin()).setScale(0, RoundingMode.DOWN).intValue();
        bottomMargin = convertCmToDot(printerSetting.getBottomMargin()).setScale(0, RoundingMode.DOWN).intValue();
        barcodeHeight = convertCmToDot(printerSetting.getBarcodeHeight()).setScale(0, RoundingMode.DOWN).intValue();
        // Narrow and wide bar widths are taken as whole numbers, dropping any fraction, and are
        // not converted to dots.
        barcodeNarrow = printerSetting.getBarcodeNarrow().intValue();
        barcodeWide = printerSetting.getBarcodeWide().intValue();

        // Must run last, because it reads the dot sizes and all four margins set above.
        initComponentSize();
    }

    public void prepareDesign() {

        int currentCol = 0;
        int currentRow = 1;

        reportDesign = new StringBuffer();

        // Half the page width in dots. Example: a page of 800 dots and a label of 280 dots give
        // 400, then an initialX of -(400 - 140) = -260.
        int lfc = pageWidth / 2;

        // negative reference offset that centres the first label on the page
        int initialX = (lfc - labelWidthDots / 2) * -1;
        
        boolean first = true;
        int maxRow = 0;
        // maxRow is the number of rows, which is the total copies divided by colMax and rounded
        // up: 7 copies across 3 columns leave sisa 1, so maxRow is 2 + 1 = 3. It is computed only
        // when a vertical pitch is set, and in that case colMax must not be zero.
        if (verticalPitch > 0) {
            int printCount = 0;
            for (Barcode barcodeItem : listBarcode) {
                printCount += barcodeItem.getPrintCount();
            }
            
            if (printCount > colMax) {
                int sisa = printCount % colMax;
                maxRow = (printCount - sisa) / colMax;

                if (sisa > 0) {
                    maxRow++;
                }

            } else {
                // With no more copies than columns there is only one row, so its label height
                // includes the pitch from the start.
                maxRow = 1;
                labelHeight = labelHeight + verticalPitch;
            }
        }

        for (Barcode barcodeItem : listBarcode) {
            int printCount = barcodeItem.getPrintCount();
            boolean isShowPrice = barcodeItem.isShowPrice();
            String barcodeDesc = barcodeItem.getBarcodeName();
            String barcodeData = barcodeItem.getBarcodeCode();
            String barcodePrice = barcodeItem.getBarcodePrice();

            // Names longer than maksDesc characters are cut to that length.
            if (barcodeDesc.length() > maksDesc) {
                barcodeDesc = barcodeDesc.substring(0, maksDesc);
            }

            for (int i = 0; i < printCount; i++) {
                currentCol++;

                // The first label of each row opens a new block of commands: size, reference
                // point, zero gap and a clear of the image buffer.
                if (currentCol == 1) {
                    addSize(reportDesign, labelWidth, labelHeight);
                    addReference(reportDesign, getCoordinatX(initialX, currentCol), 0);
                    addGap(reportDesign, 0);
                    addCls(reportDesign);
                }

                // All labels in a row share the same Y values; X starts at leftMargin and moves by
                // one label width plus horizontalPitch per column.
                addText(reportDesign, leftMargin + getCoordinatX(0, currentCol), topMargin, String.valueOf(descFontSize), barcodeDesc);
                add1DBarcode(reportDesign, leftMargin + getCoordinatX(0, currentCol), getBarcodeImageCoordinatY(), barcodeType, barcodeHeight, barcodeNarrow, barcodeWide, barcodeData);
                addText(reportDesign, leftMargin + getCoordinatX(0, currentCol), getBarcodeCoordinatY(), String.valueOf(descFontSize), barcodeData);

                if (isShowPrice) {
                    addText(reportDesign, leftMargin + getCoordinatX(0, currentCol), getPriceHeightCoordinatY(), String.valueOf(priceFontSize), barcodePrice);
                }

                // A full row is printed once, and the column count starts again.
                if (currentCol == colMax) {
                    addPrint(reportDesign, 1, 1);
                    currentRow++;
                    currentCol = 0;

                    // After the first full row, later rows get a taller label and every element
                    // moves down by the pitch. topMargin is changed on the object itself, so the Y
                    // getters use the new value for the rest of the run.
                    if (verticalPitch > 0 && first) {
                        labelHeight = labelHeight + verticalPitch;

                        topMargin += verticalPitchDots;

                        first = false;
                    }
                    
                    // currentRow has already been advanced, so this adds the pitch once more when
                    // the next row is the last one.
                    if (verticalPitch > 0 && currentRow == maxRow) {
                        labelHeight = labelHeight + verticalPitch;
                    }
                    
                }
            }
        }

        // Prints a final row that holds fewer labels than colMax.
        if (currentCol != 0) {
            addPrint(reportDesign, 1, 1);
        }
    }

    /**
     * The price sits below the description, barcode image and barcode text areas, with three line
     * spaces between them.
     */
    private int getPriceHeightCoordinatY() {
        return topMargin + itemDescSize.getHeight() + barcodeImageSize.getHeight() + barcodeSize.getHeight() + (lineSpace * 3);
    }

    private int getBarcodeCoordinatY() {
        // Uses the configured barcodeHeight rather than the image area's height, so the readable
        // digits sit just under the bars.
        return topMargin + itemDescSize.getHeight() + barcodeHeight + (lineSpace * 2);
    }

    private int getBarcodeImageCoordinatY() {
        return topMargin + itemDescSize.getHeight() + lineSpace;
    }

    private int getBarcodeCoordinatX() {
        return itemDescSize.getHeight() + barcodeImageSize.getHeight() + (lineSpace * 2);
    }

    private int getBarcodeImageCoordinatX() {
        return itemDescSize.getHeight() + (lineSpace * 2);
    }

    /**
     * X of a column relative to initialX. Example: with horizontalPitch 16 and labelWidthDots 280,
     * column 1 is at initialX, column 2 at initialX + 296 and column 3 at initialX + 592.
     */
    private int getCoordinatX(int initialX, int column) {
        return initialX + ((column - 1) * horizontalPitch) + ((column - 1) * labelWidthDots);
    }

    /**
     * Holds a width and a height in dots.
     */
    private class ComponentSize {

        private int width;
        private int height;

        public ComponentSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        /**
         * @return the width
         */
        public int getWidth() {
            return width;
        }

        /**
         * @return the height
         */
        public int getHeight() {
            return height;
        }
    }

    /**
     * Each command builder appends one command line ending in CR LF. OFFSET, GAP and SIZE values
     * are written in millimetres, while the positions passed to TEXT, BARCODE and REFERENCE are in
     * dots.
     */
    public void addOffset(StringBuffer sb, int offset) {
        sb.append("OFFSET " + offset + " mm \r\n");
    }

    private void addCls(StringBuffer sb) {
        sb.append("CLS\r\n");
    }

    private void addGap(StringBuffer sb, int gap) {
        sb.append("GAP " + gap + " mm," + 0 + " mm\r\n");
    }

    private void addSize(StringBuffer sb, int width, int height) {
        sb.append("SIZE " + width + " mm," + height + " mm\r\n");
    }

    private void addReference(StringBuffer sb, int x, int y) {
        sb.append("REFERENCE " + x + "," + y + "\r\n");
    }

    private void addPrint(StringBuffer sb, int m, int n) {
        sb.append("PRINT " + m + "," + n + "\r\n");
    }

    private void addPrint(StringBuffer sb, int m) {
        sb.append("PRINT " + m + "\r\n");
    }

    private void addText(StringBuffer sb, int x, int y, String font, String text) {
        addText(sb, x, y, font, 0, 1, 1, text);
    }

    /**
     * The text is written between double quotes exactly as given, after the font, rotation and x
     * and y scale.
     */
    private void addText(StringBuffer sb, int x, int y, String font, int rotation, int xScale, int yScale, String text) {
        sb.append("TEXT " + x + "," + y + ",\"" + font + "\"," + rotation + "," + xScale + "," + yScale + ",\""
                + text + "\"\r\n");
    }

    /**
     * Uses human-readable flag 0 and rotation 0; prepareDesign prints the digits separately as
     * TEXT.
     */
    public void add1DBarcode(StringBuffer sb, int x, int y, String type, int height, int narrow, int wide,
            String content) {
        add1DBarcode(sb, x, y, type, height, 0, 0, narrow, wide, content);
    }

    public void add1DBarcode(StringBuffer sb, int x, int y, String type, int height, int readable, int rotation,
            int narrow, int wide, String content) {
        sb.append("BARCODE " + x + "," + y + ",\"" + type + "\"," + height + "," + readable + "," + rotation + ","
                + narrow + "," + wide + ",\"" + content + "\"\r\n");
    }

    /**
     * Does nothing unless the service's name contains "gprinter" in any letter case. An
     * unsupported barcode type shows an info dialog and stops before the script is built.
     */
    public void printBarcode(PrintService gprinterService) {
        
        String printerName = gprinterService.getAttribute(PrinterName.class).getValue();

        if (printerName.toLowerCase().contains("gprinter")) {
            if (barcodeType == "-1") {
                DialogBuilder.showInfoDialog("", "Printer tidak support tipe barcode");
                return;
            }

            prepareDesign();
            print(gprinterService);
        }
    }

    /**
     * One centimetre is 80 dots: 10 mm times 8 dots per mm.
     */
    private BigDecimal convertCmToDot(BigDecimal value) {
        return convertCmToMm(value).multiply(GPrinterConstants.DPMM200DPI);
    }

    private BigDecimal convertCmToMm(BigDecimal value) {
        return value.multiply(new BigDecimal(10));
    }

    private BigDecimal convertMmToDot(BigDecimal value) {
        return value.multiply(GPrinterConstants.DPMM200DPI);
    }
    
}

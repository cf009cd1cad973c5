/*
 * Builds a SATO label-printer command script for sheets of barcode labels laid out in columns,
 * from a list of barcodes and a printer setting. The constructor runs initialize, which converts
 * centimetre settings to printer dots, resolves font, sensor and barcode-type defaults and then
 * sizes the label bands through initComponentSize. prepareDesign walks every barcode once per
 * print count and appends a start block per row, plus description, barcode, text and optional
 * price commands per label, to reportDesign. printBarcode runs prepareDesign before print. Each
 * private get...Params helper fills the argument array for one String.format template in
 * prepareDesign.
 */
package com.galdenix.beetoolkit.printer;

import com.galdenix.beetoolkit.bl.model.Barcode;
import com.galdenix.beetoolkit.bl.model.PrinterSetting;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import javax.print.PrintService;
import javax.print.attribute.standard.PrinterName;

public class SatoDesigner extends PrinterDesigner {
    /**
     * Heights of the four stacked bands of a label; the params helpers add these heights to place
     * each element vertically.
     */
    private ComponentSize barcodeImageSize;
    private ComponentSize barcodeSize;
    private ComponentSize itemDescSize;
    private ComponentSize priceSize;
    private int lineSpace;
    
    public SatoDesigner(List<Barcode> listBarcode, PrinterSetting printerSetting) {
        this.listBarcode = listBarcode;
        this.printerSetting = printerSetting;
        // initialize reads listBarcode.get(0), so an empty list makes this constructor throw
        // IndexOutOfBoundsException.
        initialize();
    }
    
    private void initComponentSize() {
        // Only a positive vertical base shrinks the usable height; zero or negative values leave
        // it at labelHeight minus 10 dots.
        int topmargin = 0;
        if (verticalBase > 0) topmargin = verticalBase;
        // The usable height is split 40/20/20/20 percent with integer division, e.g. labelHeight
        // 200 and verticalBase 0 give 190, so the image band is 76 and each other band is 38, with
        // remainders dropped.
        barcodeImageSize = new ComponentSize(labelWidth, ((labelHeight - 10 - topmargin) * 4) / 10);
        barcodeSize = new ComponentSize(labelWidth, ((labelHeight - 10 - topmargin) * 2) / 10);
        itemDescSize = new ComponentSize(labelWidth, ((labelHeight - 10 - topmargin) * 2) / 10);
        priceSize = new ComponentSize(labelWidth, ((labelHeight - 10 - topmargin) * 2) / 10);
        lineSpace = 3;
    }

    private void initialize() {
        // Settings are converted to dots and truncated toward zero; the column pitch then gets 4
        // extra dots.
        horizontalPitch = convertCmToDot(printerSetting.getHorizontalPitch()).setScale(0, RoundingMode.DOWN).intValue() + 4;
        labelWidth = convertCmToDot(printerSetting.getLabelwidth()).setScale(0, RoundingMode.DOWN).intValue();
        labelHeight = convertCmToDot(printerSetting.getLabelHeight()).setScale(0, RoundingMode.DOWN).intValue();
        // A null or zero font height or width falls back to the description font size.
        if (printerSetting.getFontHeight() != null && printerSetting.getFontHeight().intValue() != 0)
            fontHeight = printerSetting.getFontHeight().intValue();
        else
            fontHeight = printerSetting.getDescFontSize();
        if (printerSetting.getFontWidth() != null && printerSetting.getFontWidth().intValue() != 0)
            fontWidth = printerSetting.getFontWidth().intValue();
        else
            fontWidth = printerSetting.getDescFontSize();
        // A barcode font size of 0 likewise means the description font size.
        if (printerSetting.getBarcodeFontSIze() == 0)
            barcodeFontSize = printerSetting.getDescFontSize();
        else
            barcodeFontSize = printerSetting.getBarcodeFontSIze();
        colMax = printerSetting.getNumberAcross();
        priceFontSize = printerSetting.getPriceFontSize();
        // The barcode type comes from the first barcode only and is used for every label in the
        // list.
        barcodeType = SatoConstants.getBarcodeType(listBarcode.get(0).getBarcodeType());
        maksDesc = printerSetting.getMaksDesc();
        sensorType = printerSetting.getSensorType();
        // A missing or empty sensor type becomes "0", which prepareDesign treats as sending no CI
        // command.
        if (sensorType == null || sensorType.length() == 0) {
            sensorType = "0";
        }
        
        // The font label is chosen in this order: the explicit setting, then "U" when a
        // description font size is positive, then "CG Triumvirate".
        if (printerSetting.getFontLabel() != null && printerSetting.getFontLabel().length() != 0) {
            fontLabel = printerSetting.getFontLabel();
        } else if (printerSetting.getDescFontSize() > 0) {
            fontLabel = "U";
        } else {
            fontLabel = "CG Triumvirate";
        }
        
        // "Times" and "CG Triumvirate", including the default chosen above, are replaced by the
        // codes "A" and "B", and a width or height of 1 is raised to 2 for them.
        if (fontLabel.equals("Times")) {
            fontLabel = "A";
            if (fontHeight == 1) fontHeight = 2;
            if (fontWidth == 1) fontWidth = 2;
        } else if (fontLabel.equals("CG Triumvirate")){
            fontLabel = "B";
            if (fontHeight == 1) fontHeight = 2;
            if (fontWidth == 1) fontWidth = 2;
        }
        BigDecimal width = convertCmToDot(printerSetting.getPageWidth()).setScale(0, RoundingMode.DOWN);
        BigDecimal right = convertCmToDot(printerSetting.getRightMargin()).setScale(0, RoundingMode.DOWN);
        BigDecimal top = convertCmToDot(printerSetting.getTopMargin()).setScale(0, RoundingMode.DOWN);
        
        BigDecimal two = BigDecimal.ONE.add(BigDecimal.ONE);
   
        ratio = 5;
        // verticalBase must be set before initComponentSize runs, because that method subtracts it
        // from the label height.
        verticalBase = top.intValue();
        // Half of the unused print width, rounded down, plus the right margin, minus ERROR_RANGE,
        // plus 2, then plus 4 more dots, gives the left offset sent in every row's start block.
        horizontalBase = (SatoConstants.MAX_PRINT_WIDTH.subtract(width).divide(two, 0, RoundingMode.DOWN).add(right).subtract(SatoConstants.ERROR_RANGE).add(two).intValue()) + 4;
        initComponentSize();
    }

    public void prepareDesign() {
        int currentCol = 0,
                currentRow = 1;

        boolean begin = true;
        int columnCounter = 1,
                col_counter = 0;

        reportDesign = new StringBuffer();
        for (Barcode barcodeItem : listBarcode) {
            int printCount = barcodeItem.getPrintCount();
            boolean isShowPrice = barcodeItem.isShowPrice();
            int labelCount = printCount;

            String barcodeDesc = barcodeItem.getBarcodeName();
            String barcodeData = barcodeItem.getBarcodeCode();
            String barcodePrice = barcodeItem.getBarcodePrice();

            // Descriptions longer than maksDesc characters are cut to that length; shorter ones
            // pass unchanged.
            if (barcodeDesc.length() > maksDesc) {
                barcodeDesc = barcodeDesc.substring(0, maksDesc);
            }

            // currentCol counts labels within the current row, carrying across barcodes; e.g.
            // colMax 3 with print counts 2 and 5 gives rows of 3, 3 and 1.
            for (int i = 0; i < printCount; i++) {
                currentCol++;
                // A start block is written only when a new row begins, so each row is framed once
                // by its start and its Q1/Z end commands.
                if (currentCol == 1) {
                    reportDesign.append(String.format("%sA\n", getBegin1Params()));
                    // The sensor command is sent only for a non-empty sensor type other than "0".
                    if (sensorType != null && sensorType.length() > 0 && !sensorType.equalsIgnoreCase("0")) {
                        reportDesign.append(String.format("%sCI%s\n", SatoConstants.ESC, sensorType));
                    }
                    reportDesign.append(String.format("%sA3H%sV%s\n", getBegin2Params()));

                }

                // The font label chooses the description template; labels other than these six
                // values produce no description line.
                if (fontLabel == null || fontLabel.length() == 0 || fontLabel.equals("S") || fontLabel.equals("U") || fontLabel.equals("XS") || fontLabel.equals("XU")) {
                    reportDesign.append(String.format("%sH%s%sV%s%sL%s%s%s%s\n", getDescParams(currentCol, currentRow, barcodeData, barcodeDesc)));
                } else if (fontLabel.equals("A") || fontLabel.equals("B")) {
                    reportDesign.append(String.format("%sH%s%sV%s%sRD%s00,P%s,P%s,%s\n", getDescParams2(currentCol, barcodeDesc)));
                }

                reportDesign.append(String.format("%sH%s%sV%s%sB%s%s%s%s%s\n", getBarcode1Params(currentCol, currentRow, barcodeData)));
                reportDesign.append(String.format("%sH%s%sV%s%sL%s%sU%s\n", getBarcode2Params(currentCol, currentRow, barcodeData)));
                if (isShowPrice) {
                    reportDesign.append(String.format("%sH%s%sV%s%sL%s%sU%s\n", getPriceParams(currentCol, currentRow, barcodeData, barcodePrice)));
                }

                // When the row is full, the print and end commands close it and the column counter
                // resets for the next row.
                if (currentCol == colMax) {
                    currentRow = currentRow + 1;
                    currentCol = 0;
                    reportDesign.append(String.format("%sQ1\n", SatoConstants.ESC));	// Print the label
                    reportDesign.append(String.format("%sZ\n", SatoConstants.ESC));	// END of report
                }
            }
        }
        // Close a row that was started but not filled
        if (currentCol != 0) {
            reportDesign.append(String.format("%sQ1\n", SatoConstants.ESC));	// Print the label
            reportDesign.append(String.format("%sZ\n", SatoConstants.ESC));	// END of report
            System.out.println(reportDesign);
        }
    }

    public void printBarcode(PrintService satoService) {
        String printerName = satoService.getAttribute(PrinterName.class).getValue();
        // Services whose name lacks "sato", in any case, are skipped, and no design is built.
        if (printerName.toLowerCase().contains("sato")) {
            prepareDesign();
            print(satoService);
        }
    }

    private BigDecimal convertCmToDot(BigDecimal value) {
        // The factor is the product of three SatoConstants values, applied to the centimetre value
        // without rounding; callers truncate the result.
        BigDecimal cmToDot = SatoConstants.CM_TO_INCH.multiply(SatoConstants.INCH_TO_MM).multiply(SatoConstants.DPMM);
        return value.multiply(cmToDot);
    }

    // <editor-fold defaultstate="collapsed" desc="Sato Param">
    private Object[] getBegin1Params() {
        Object[] begin1Params = new Object[1];
        begin1Params[0] = SatoConstants.ESC;
        return begin1Params;
    }

    private Object[] getBegin2Params() {
        Object[] begin2Params = new Object[3];
        begin2Params[0] = SatoConstants.ESC;
        // The start block carries the horizontal and vertical base offsets, each passed to
        // getNumberDigitCode with a width of 4.
        begin2Params[1] = getNumberDigitCode(4, horizontalBase);
        begin2Params[2] = getNumberDigitCode(4, verticalBase);
        return begin2Params;
    }

    private Object[] getDescParams(int currentCol, int currentRow, String barcodeData, String barcodeDesc) {
        // Column x positions step by horizontalPitch from 1, e.g. pitch 400 puts column 3 at 801.
        int x = 1 + (currentCol - 1) * horizontalPitch;
        Object[] descParams = new Object[9];
        descParams[0] = SatoConstants.ESC;
        descParams[1] = getNumberDigitCode(4, x);
        descParams[2] = SatoConstants.ESC;
        descParams[3] = getNumberDigitCode(4, 1);
        descParams[4] = SatoConstants.ESC;
        // Width and height merge into one code through getFontSizeDesc.
        descParams[5] = getNumberDigitCode(4, getFontSizeDesc(fontWidth, fontHeight));
        descParams[6] = SatoConstants.ESC;
        descParams[7] = fontLabel;
        descParams[8] = barcodeDesc;
        return descParams;
    }

    private Object[] getDescParams2(int currentCol, String barcodeDesc) {
        int x = 1 + (currentCol - 1) * horizontalPitch;
        Object[] descParams = new Object[9];
        descParams[0] = SatoConstants.ESC;
        descParams[1] = getNumberDigitCode(4, x);
        descParams[2] = SatoConstants.ESC;
        descParams[3] = getNumberDigitCode(4, 1);
        descParams[4] = SatoConstants.ESC;
        descParams[5] = fontLabel;
        // The RD template takes width and height as separate 2-digit fields instead of one merged
        // code.
        descParams[6] = getNumberDigitCode(2, fontWidth);
        descParams[7] = getNumberDigitCode(2, fontHeight);
        descParams[8] = barcodeDesc;
        return descParams;
    }

    private Object[] getBarcode1Params(int currentCol, int currentRow, String barcodeData) {
        int x = 1 + (currentCol - 1) * horizontalPitch;
        // The barcode is centred by reserving 3 * ratio, i.e. 15, dots per character; e.g. pitch
        // 400, column 1 and 13 characters give 1 + 200 - 195 = 6.
        int barcodeX = x + (horizontalPitch / 2) - (barcodeData.length() * (3 * ratio));

        Object[] barcode1Params = new Object[10];
        barcode1Params[0] = SatoConstants.ESC;
        // A start left of the column, as happens with long data, is clamped to the column's x.
        barcode1Params[1] = ((barcodeX < x) ? getNumberDigitCode(4, x) : getNumberDigitCode(4, barcodeX));
        barcode1Params[2] = SatoConstants.ESC;
        barcode1Params[3] = getNumberDigitCode(4, this.itemDescSize.getHeight() + 2);
        barcode1Params[4] = SatoConstants.ESC;
        barcode1Params[5] = barcodeType;
        barcode1Params[6] = getNumberDigitCode(2, 2);
        // The bar height is the image band minus 10 dots.
        barcode1Params[7] = getNumberDigitCode(3, this.barcodeImageSize.getHeight() - 10);
        // The UCC128 type gets an extra "2" before the data; every other type gets an empty
        // string.
        barcode1Params[8] = getUCC128Code(barcodeType);
        barcode1Params[9] = barcodeData;
        return barcode1Params;
    }

    private Object[] getBarcode2Params(int currentCol, int currentRow, String barcodeData) {
        int x = 1 + (currentCol - 1) * horizontalPitch;
        int barcodeX = x + (horizontalPitch / 2) - (barcodeData.length() * (3 * ratio));
        Object[] barcode2Params = new Object[8];
        barcode2Params[0] = SatoConstants.ESC;
        // The readable text starts ratio dots per character right of the unclamped barcode start,
        // e.g. 6 + 13 * 5 = 71.
        barcode2Params[1] = getNumberDigitCode(4, barcodeX + (barcodeData.length() * ratio));
        barcode2Params[2] = SatoConstants.ESC;
        // The text sits 3 dots above the bottom of the image band, below the description band.
        barcode2Params[3] = getNumberDigitCode(4, this.itemDescSize.getHeight() + this.barcodeImageSize.getHeight() - 3);
        barcode2Params[4] = SatoConstants.ESC;
        barcode2Params[5] = getNumberDigitCode(4, getFontSizeCode(barcodeFontSize));
        barcode2Params[6] = SatoConstants.ESC;
        barcode2Params[7] = barcodeData;
        return barcode2Params;
    }

    private Object[] getPriceParams(int currentCol, int currentRow, String barcodeData, String barcodePrice) {
        int x = 1 + (currentCol - 1) * horizontalPitch;
        int barcodeX = x + (horizontalPitch / 2) - (barcodeData.length() * (3 * ratio));
        Object[] priceParams = new Object[8];
        priceParams[0] = SatoConstants.ESC;
        priceParams[1] = getNumberDigitCode(4, x);
        priceParams[2] = SatoConstants.ESC;
        // The price sits 3 dots above the end of the barcode-text band, at the left edge of the
        // column.
        priceParams[3] = getNumberDigitCode(4, this.itemDescSize.getHeight() + this.barcodeImageSize.getHeight() + this.barcodeSize.getHeight() - 3);
        priceParams[4] = SatoConstants.ESC;
        priceParams[5] = getNumberDigitCode(4, getFontSizeCode(this.priceFontSize));
        priceParams[6] = SatoConstants.ESC;
        priceParams[7] = barcodePrice;
        return priceParams;
    }

    /**
     * Maps a size to a combined code: 0 gives 0, 1 gives 101, 2 and negatives give 202, 3 gives
     * 303, 4 gives 304 and above 4 gives size * 101, e.g. 5 gives 505.
     */
    private int getFontSizeCode(int size) {
        if (size == 0) {
            return 0;
        } else if (size == 4) {
            return ((size - 1) * 100) + size;
        } else if (size > 4) {
            return (size * 100) + size;
        } else if (size == 3) {
            return 303;
        } else if (size == 1) {
            return 101;
        } else {
            return 202;
        }
    }

    /**
     * Gives width * 100 + height, e.g. width 2 and height 3 give 203; only both zero gives 0.
     */
    private int getFontSizeDesc(int width, int height) {
        if (height == 0 && width == 0) {
            return 0;
        } else {
            return (width * 100) + height;
        }

    }

    private String getUCC128Code(String type) {
        String retval = "";
        if (type.equals(SatoConstants.BARTYPE_UCC128)) {
            retval = "2";
        }
        return retval;
    }

    // </editor-fold>
    private class ComponentSize {
        /**
         * Only the height is read by the shown helpers; the width always equals labelWidth.
         */
        private int width;
        private int height;

        public ComponentSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}

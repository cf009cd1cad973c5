/*
 * Lays out barcode labels for a printer driven by ESC-prefixed commands, writing each label row as
 * its own job. The constructor converts the settings to dots and works out a fixed vertical split
 * of the label height once. prepareDesign opens a job at the first column of each row and writes
 * the description, barcode, readable code and optional price for each cell from the parameter
 * helpers. It closes the job with a quantity command and an end command when the row fills or the
 * list runs out. printBarcode builds this stream and hands it to the base print.
 */
package com.galdenix.beetoolkit.printer;

import com.galdenix.beetoolkit.bl.model.Barcode;
import com.galdenix.beetoolkit.bl.model.PrinterSetting;

import java.math.BigDecimal;
import java.util.List;

import javax.print.PrintService;
import javax.print.attribute.standard.PrinterName;

public class CX400Designer extends PrinterDesigner {

    /**
     * Heights of the stacked label bands, computed once from labelHeight by initComponentSize.
     */
    private ComponentSize barcodeImageSize;
    private ComponentSize barcodeSize;
    private ComponentSize itemDescSize;
    private ComponentSize priceSize;

    public CX400Designer(List<Barcode> listBarcode, PrinterSetting printerSetting) {
        this.listBarcode = listBarcode;
        this.printerSetting = printerSetting;
        initialize();
    }

    private void initialize() {
        // The column pitch gets 4 extra dots on top of the converted value.
        this.horizontalPitch = convertCmToDot(printerSetting.getHorizontalPitch()).setScale(0, BigDecimal.ROUND_DOWN).intValue() + 4;
        this.pageWidth = convertCmToDot(printerSetting.getPageWidth()).setScale(0, BigDecimal.ROUND_DOWN).intValue();
        this.labelWidth = convertCmToDot(printerSetting.getLabelwidth()).setScale(0, BigDecimal.ROUND_DOWN).intValue();
        this.labelHeight = convertCmToDot(printerSetting.getLabelHeight()).setScale(0, BigDecimal.ROUND_DOWN).intValue();
        this.colMax = printerSetting.getNumberAcross();
        this.descFontSize = printerSetting.getDescFontSize();
        this.priceFontSize = printerSetting.getPriceFontSize();
        this.maksDesc = printerSetting.getMaksDesc();
        // As in the Argox designer, the first item's type applies to every label, and an empty
        // list throws here.
        this.barcodeType = Cx400Constants.getBarcodeType(listBarcode.get(0).getBarcodeType());
        BigDecimal width = convertCmToDot(printerSetting.getPageWidth()).setScale(0, BigDecimal.ROUND_DOWN);
        BigDecimal right = convertCmToDot(printerSetting.getRightMargin()).setScale(0, BigDecimal.ROUND_DOWN);
        // two serves both as the divisor for centring and as a fixed 2 dot shift.
        BigDecimal two = BigDecimal.ONE.add(BigDecimal.ONE);
        // centre the page within the print width, then shift by the right margin
        horizontalBase = Cx400Constants.MAX_PRINT_WIDTH.subtract(width).divide(two, 0, BigDecimal.ROUND_DOWN).add(right).subtract(Cx400Constants.ERROR_RANGE).add(two).intValue()+4;
        initComponentSize();
    }

    /**
     * Splits labelHeight less 10 dots into 4, 2, 2 and 2 tenths for the barcode image, readable
     * code, description and price bands. Multiplying before dividing keeps integer precision, so
     * labelHeight 250 gives 96, 48, 48 and 48.
     */
    private void initComponentSize() {
        barcodeImageSize = new ComponentSize(labelWidth, (labelHeight - 10) * 4 / 10);
        barcodeSize = new ComponentSize(labelWidth, (labelHeight - 10) * 2 / 10);
        itemDescSize = new ComponentSize(labelWidth, (labelHeight - 10) * 2 / 10);
        priceSize = new ComponentSize(labelWidth, (labelHeight - 10) * 2 / 10);
    }

    /**
     * Each row of colMax labels is a separate job: the begin commands go out with a row's first
     * cell, and ESC Q1 then ESC Z close it. Vertical positions never use currentRow, because every
     * job starts again at its own top. An empty list, or all print counts zero, leaves the stream
     * empty.
     */
    @Override
    public void prepareDesign() {
        int currentCol = 0;
        int currentRow = 1;
        reportDesign = new StringBuffer();
        for (Barcode barcodeItem : listBarcode) {
            int printCount = barcodeItem.getPrintCount();
            boolean isShowPrice = barcodeItem.isShowPrice();
            String barcodeDesc = barcodeItem.getBarcodeName();
            String barcodeData = barcodeItem.getBarcodeCode();
            String barcodePrice = barcodeItem.getBarcodePrice();
            if (barcodeDesc.length() > maksDesc) {
                barcodeDesc = barcodeDesc.substring(0, maksDesc);
            }
            for (int i = 0; i < printCount; i++) {
                currentCol++;
                if (currentCol == 1) {
                    reportDesign.append(String.format("%sA\n", getBegin1Params()));
                    // The second begin line carries horizontalBase as four digits after A3H,
                    // followed by a fixed V0004.
                    reportDesign.append(String.format("%sA3H%sV0004\n", getBegin2Params()));
                }
                // Description line: cell x after H, a fixed V of 1, L with 201, then XU and the
                // text.
                reportDesign.append(String.format("%sH%s%sV%s%sL%s%sXU%s\n", getDescParams(currentCol, currentRow, barcodeData, barcodeDesc)));
                reportDesign.append(String.format("%sH%s%sV%s%sB%s%s%s%s%s\n", getBarcode1Params(currentCol, currentRow, barcodeData)));
                reportDesign.append(String.format("%sH%s%sV%s%sL%s%sXU%s\n", getBarcode2Params(currentCol, currentRow, barcodeData)));
                if (isShowPrice) {
                    // The price line uses U without the X that the description and code lines
                    // carry.
                    reportDesign.append(String.format("%sH%s%sV%s%sL%s%sU%s\n", getPriceParams(currentCol, currentRow, barcodeData, barcodePrice)));
                }
                // Closing here, and not only after the loop, keeps each filled row in its own job.
                if (currentCol == colMax) {
                    currentRow++;
                    currentCol = 0;
                    reportDesign.append(String.format("%sQ1\n", Cx400Constants.ESC));
                    reportDesign.append(String.format("%sZ\n", Cx400Constants.ESC));
                }
            }
        }
        // close a label row that was started but not filled
        if (currentCol != 0) {
            reportDesign.append(String.format("%sQ1\n", Cx400Constants.ESC));
            reportDesign.append(String.format("%sZ\n", Cx400Constants.ESC));
        }
    }

    /**
     * Writes only to a service whose name contains cx400 in any letter case. Other printers are
     * skipped.
     */
    @Override
    public void printBarcode(PrintService cx400Service) {
        String printerName = cx400Service.getAttribute(PrinterName.class).getValue();
        if (printerName.toLowerCase().contains("cx400")) {
            prepareDesign();
            print(cx400Service);
        }
    }

    /**
     * The per-centimetre factor combines the Argox CM_TO_INCH with the CX400 millimetre and dot
     * factors.
     */
    private BigDecimal convertCmToDot(BigDecimal value) {
        BigDecimal cmToDot = ArgoxConstants.CM_TO_INCH.multiply(Cx400Constants.INCH_TO_MM).multiply(Cx400Constants.DPMM);
        return value.multiply(cmToDot);
    }

    private Object[] getBegin1Params() {
        Object[] begin1Params = new Object[1];
        begin1Params[0] = Cx400Constants.ESC;
        return begin1Params;
    }

    /**
     * The array has three slots but the format has two placeholders, so the third stays null and
     * is never written.
     */
    private Object[] getBegin2Params() {
        Object[] begin2Params = new Object[3];
        begin2Params[0] = Cx400Constants.ESC;
        begin2Params[1] = getNumberDigitCode(4, horizontalBase);
        return begin2Params;
    }

    /**
     * Cell x starts at 1 and steps by horizontalPitch, so column 3 with pitch 324 gives 649. The
     * description sits at the top of the label.
     */
    private Object[] getDescParams(int currentCol, int currentRow, String barcodeData, String barcodeDesc) {
        int x = 1 + (currentCol - 1) * horizontalPitch;
        Object[] descParams = new Object[8];
        descParams[0] = Cx400Constants.ESC;
        descParams[1] = getNumberDigitCode(4, x);
        descParams[2] = Cx400Constants.ESC;
        descParams[3] = getNumberDigitCode(4, 1);
        descParams[4] = Cx400Constants.ESC;
        descParams[5] = getNumberDigitCode(4, 201);
        descParams[6] = Cx400Constants.ESC;
        descParams[7] = barcodeDesc;
        return descParams;
    }

    /**
     * The barcode starts at the cell x, 2 dots below the description band. Its ESC B command joins
     * the type, a two-digit field of 2, a three-digit height equal to the image band less 10, the
     * UCC 128 marker and the data, with no separators between them.
     */
    private Object[] getBarcode1Params(int currentCol, int currentRow, String barcodeData) {
        int x = 1 + (currentCol - 1) * horizontalPitch;
        int barcodeX = x + horizontalPitch / 2 - barcodeData.length() * (3 * ratio);
        Object[] barcode1Params = new Object[10];
        barcode1Params[0] = Cx400Constants.ESC;
        barcode1Params[1] = getNumberDigitCode(4, x);
        barcode1Params[2] = Cx400Constants.ESC;
        barcode1Params[3] = getNumberDigitCode(4, itemDescSize.getHeight() + 2);
        barcode1Params[4] = Cx400Constants.ESC;
        barcode1Params[5] = barcodeType;
        barcode1Params[6] = getNumberDigitCode(2, 2);
        barcode1Params[7] = getNumberDigitCode(3, barcodeImageSize.getHeight() - 10);
        barcode1Params[8] = getUCC128Code(barcodeType);
        barcode1Params[9] = barcodeData;
        return barcode1Params;
    }

    /**
     * barcodeX moves left from the cell centre by 3 times ratio per character, and this line moves
     * one more ratio per character, so the text starts 4 ratios per character left of centre. Its
     * top is 3 dots above the end of the image band.
     */
    private Object[] getBarcode2Params(int currentCol, int currentRow, String barcodeData) {
        int x = 1 + (currentCol - 1) * horizontalPitch;
        int barcodeX = x + horizontalPitch / 2 - barcodeData.length() * (3 * ratio);
        Object[] barcode2Params = new Object[8];
        barcode2Params[0] = Cx400Constants.ESC;
        barcode2Params[1] = getNumberDigitCode(4, barcodeX - barcodeData.length() * ratio);
        barcode2Params[2] = Cx400Constants.ESC;
        barcode2Params[3] = getNumberDigitCode(4, itemDescSize.getHeight() + barcodeImageSize.getHeight() - 3);
        barcode2Params[4] = Cx400Constants.ESC;
        barcode2Params[5] = getNumberDigitCode(4, getFontSizeCode(descFontSize));
        barcode2Params[6] = Cx400Constants.ESC;
        barcode2Params[7] = barcodeData;
        return barcode2Params;
    }

    /**
     * The price goes 3 dots above the end of the readable-code band. Its font is one size up from
     * priceFontSize, except that 36 is kept as is.
     */
    private Object[] getPriceParams(int currentCol, int currentRow, String barcodeData, String barcodePrice) {
        int x = 1 + (currentCol - 1) * horizontalPitch;
        int barcodeX = x + horizontalPitch / 2 - barcodeData.length() * (3 * ratio);
        Object[] priceParams = new Object[8];
        priceParams[0] = Cx400Constants.ESC;
        priceParams[1] = getNumberDigitCode(4, x);
        priceParams[2] = Cx400Constants.ESC;
        priceParams[3] = getNumberDigitCode(4, itemDescSize.getHeight() + barcodeImageSize.getHeight() + barcodeSize.getHeight() - 3);
        priceParams[4] = Cx400Constants.ESC;
        priceParams[5] = getNumberDigitCode(4, getFontSizeCode((priceFontSize == 36) ? priceFontSize : priceFontSize + 1));
        priceParams[6] = Cx400Constants.ESC;
        priceParams[7] = barcodePrice;
        return priceParams;
    }

    /**
     * Maps a font size to a code. 0 gives 0 and 4 gives 304. Any size above 4 gives the size
     * written twice, so 5 gives 505 and 36 gives 3636. Sizes 1 to 3 and negatives give 202.
     */
    private int getFontSizeCode(int size) {
        if (size == 0) {
            return 0;
        } else if (size == 4) {
            return (size - 1) * 100 + size;
        } else if (size > 4) {
            return size * 100 + size;
        }
        return 202;
    }

    /**
     * Returns 2 for the UCC 128 type and an empty string otherwise, so other barcodes add no extra
     * field to the ESC B command.
     */
    private String getUCC128Code(String type) {
        String retval = "";
        if (type.equals(Cx400Constants.BARTYPE_UCC128)) {
            retval = "2";
        }
        return retval;
    }

    /**
     * Plain width and height pair in dots.
     */
    private class ComponentSize {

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

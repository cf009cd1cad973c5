/*
 * Turns a list of barcode records and one printer setting into a text command stream for a Godex
 * label printer, then sends it through the base class's print. The constructor converts the
 * setting's centimetre sizes to dots and splits the label height into stacked bands. prepareDesign
 * then writes one label block for every copy of every barcode, built from the FORMAT_ strings and
 * the matching get...Params arrays, and closes the stream with one final line. printBarcode builds
 * and sends the stream only for printers whose name contains "godex".
 */
package com.galdenix.beetoolkit.printer;

import com.galdenix.beetoolkit.bl.model.Barcode;
import com.galdenix.beetoolkit.bl.model.PrinterSetting;

import java.math.BigDecimal;
import java.util.List;

import javax.print.PrintService;
import javax.print.attribute.standard.PrinterName;

public class GodexDesigner extends PrinterDesigner {
        
    /**
     * Each format is filled in order from its get...Params array, and every command ends in
     * "\n\r"; here the three integers are label height, pitch minus height, and width, all in
     * dots.
     */
    private final String FORMAT_LABEL = "^Q%d,%d\n\r^W%d\n\r^L\n\r";
    private final String FORMAT_DESC = "A%s,%d,%d,1,1,1,0, %s\n\r";
    private final String FORMAT_BARCODE_1 = "B%s,%d,%d,2,6,%d,0,0,%s\n\r";
    private final String FORMAT_BARCODE_2 = "A%s, %d,%d,1,1,1,0,%s\n\r";
    private final String FORMAT_PRICE = "A%s,%d,%d,1,1,1,0,%s\n\r";
    private ComponentSize barcodeImageSize, barcodeSize, itemDescSize, priceSize;
    
    private String fontBarcodeType;    
    private String fontDescType;
    
    private String fontType;
    
    public GodexDesigner(List<Barcode> listBarcode, PrinterSetting printerSetting){
        this.listBarcode = listBarcode;
        this.printerSetting = printerSetting;
        initFieldSetting();
    }
    
    // init field settings variables
    private void initFieldSetting(){
        // Every size goes from centimetres to dots through convertCmToDot and is then truncated
        // toward zero, so 2.99 dots becomes 2.
        labelWidth = convertCmToDot(printerSetting.getLabelwidth()).setScale(0, BigDecimal.ROUND_DOWN).intValue();
        labelHeight = convertCmToDot(printerSetting.getLabelHeight()).setScale(0, BigDecimal.ROUND_DOWN).intValue();
        topMargin = convertCmToDot(printerSetting.getTopMargin()).setScale(0, BigDecimal.ROUND_DOWN).intValue();    
        bottomMargin = convertCmToDot(printerSetting.getBottomMargin()).setScale(0, BigDecimal.ROUND_DOWN).intValue();
        // The side margins are reduced by GodexConstants.ERROR_RANGE before truncation.
        leftMargin = convertCmToDot(printerSetting.getLeftMargin()).subtract(GodexConstants.ERROR_RANGE).setScale(0, BigDecimal.ROUND_DOWN).intValue();
        rightMargin = convertCmToDot(printerSetting.getRightMargin()).subtract(GodexConstants.ERROR_RANGE).setScale(0, BigDecimal.ROUND_DOWN).intValue();
        verticalPitch = convertCmToDot(printerSetting.getVerticalPitch()).setScale(0, BigDecimal.ROUND_DOWN).intValue();
        barcodeHeight = printerSetting.getBarcodeHeight().intValue();
        colMax = printerSetting.getNumberAcross();
        maksDesc = printerSetting.getMaksDesc();
        barcodeFontSize = printerSetting.getBarcodeFontSIze();
        
        // The barcode type is taken from the first record alone and used for all labels, so the
        // list must not be empty or get(0) throws IndexOutOfBoundsException.
        barcodeType = GodexConstants.getBarcodeType(listBarcode.get(0).getBarcodeType());
        fontDescType = GodexConstants.getFontType(printerSetting.getDescFontSize(), 0);
        fontBarcodeType = GodexConstants.getFontType(barcodeFontSize, 0);
        fontType = GodexConstants.getFontType(printerSetting.getPriceFontSize(), 0);
        // Must come last, because the band heights are computed from labelHeight, which is set
        // above.
        initComponentSize();
    }
    
    // Init Barcode, description, and price size
    private void initComponentSize(){
        // Ten dots are taken off the label height and the rest is split 4:2:2:2 with integer
        // division; for labelHeight 200 that gives 190*4/10 = 76 for the image band and 190*2/10 =
        // 38 for each other band.
        barcodeImageSize = new ComponentSize(labelWidth, (labelHeight-10) * 4 / 10);
        barcodeSize = new ComponentSize(labelWidth, (labelHeight-10 )* 2 / 10);
        itemDescSize = new ComponentSize(labelWidth, (labelHeight-10) * 2 / 10);
        priceSize = new ComponentSize(labelWidth, (labelHeight-10) * 2 / 10);
    }
    
    public void prepareDesign() {
        // variable for handle number of across and total barcode
        int currentCol = 0;
        int currentRow = 1;
        // A fresh buffer on each call, so running prepareDesign again rebuilds the design instead
        // of appending to the old one.
        reportDesign = new StringBuffer();
        // iterate all barcode, and write to string buffer
        for(Barcode barcodeItem : listBarcode){            
            // Each copy is written as its own full label block; a count of zero or less writes
            // nothing for that record.
            int printCount = barcodeItem.getPrintCount();
            boolean isShowPrice = barcodeItem.isShowPrice();
            String barcodeDesc = barcodeItem.getBarcodeName();
            String barcodeData = barcodeItem.getBarcodeCode();
            String barcodePrice = barcodeItem.getBarcodePrice();
            
            // cut barcode desc down to max desc length
            if(barcodeDesc.length() > maksDesc){
                barcodeDesc = barcodeDesc.substring(0, maksDesc);
            }
            for(int i=0; i<printCount; i++){
                currentCol++;                               
                // concat all attribute
                // write label size
                reportDesign.append(String.format(FORMAT_LABEL, getLabelParams()));
                // write item description
                reportDesign.append(String.format(FORMAT_DESC, getDescParams(barcodeDesc)));
                // write barcode image                
                reportDesign.append(String.format(FORMAT_BARCODE_1, getBarcode1Params(barcodeData) ));
                // write barcode digit
                reportDesign.append(String.format(FORMAT_BARCODE_2, getBarcode2Params(barcodeData)));
                // write item price
                if(isShowPrice){
                    reportDesign.append(String.format(FORMAT_PRICE, getPriceParams(barcodePrice)));
                }
                // end command                
                reportDesign.append("E\n\r");                
                // move to next row once all columns are filled
                if(currentCol == colMax){
                    currentRow++;
                    currentCol = 0;                    
                }                
            }
        }
        // One closing line after all label blocks, however many records there are.
        reportDesign.append(String.format("P1\n"));        
    }
    
    // print to printer, only when it is a Godex printer
    public void printBarcode(PrintService godexService) {
        String printerName = godexService.getAttribute(PrinterName.class).getValue();
        // The match ignores case; for any other printer nothing is built or sent.
        if(printerName.toLowerCase().contains("godex")){
            prepareDesign();
            print(godexService);
        }
    }
    
    // private methods
    private BigDecimal convertCmToDot(BigDecimal value){
        // 1" to cm = 2.54 cm
        BigDecimal cmToDot = GodexConstants.CM_TO_INCH.multiply(GodexConstants.INCH_TO_MM).multiply(GodexConstants.DPMM);
        return value.multiply(cmToDot);
    }
               
    private Object[] getLabelParams(){
        Object[] labelParams = new Object[3];
        labelParams[0] = labelHeight;
        // The room the pitch leaves beyond one label; for a pitch of 220 dots and a height of 200
        // this is 20.
        labelParams[1] = verticalPitch - labelHeight;
        labelParams[2] = labelWidth;
        return labelParams;
    }
    
    private Object[] getDescParams(String barcodeDesc){
        Object[] descParams = new Object[4];
        descParams[0] = fontDescType;
        // Every element uses this same x, left margin minus right margin, both already reduced by
        // ERROR_RANGE.
        descParams[1] = leftMargin - rightMargin;
        // The description sits one dot below the top, shifted by top minus bottom margin; the same
        // shift is added to every element below it.
        descParams[2] = 1 + topMargin - bottomMargin;
        descParams[3] = barcodeDesc;
        return descParams;
    }
    
    private Object[] getBarcode1Params(String barcodeData){
        Object[] barcodeParams = new Object[5];
        barcodeParams[0] = barcodeType;
        barcodeParams[1] = leftMargin - rightMargin;
        // The image starts below the description band, plus two dots and barcodeFontSize; with a
        // 38-dot band, zero margins and a font size of 10, it starts at y = 50.
        barcodeParams[2] = itemDescSize.getHeight() + 2 + barcodeFontSize +(topMargin - bottomMargin);
        barcodeParams[3] = barcodeHeight;
        barcodeParams[4] = barcodeData;
        return barcodeParams;
    }
    
    private Object[] getBarcode2Params(String barcodeData){
        Object[] barcodeParams = new Object[4];
        barcodeParams[0] = fontBarcodeType;
        barcodeParams[1] = leftMargin - rightMargin;
        // The digits are placed three dots above the end of the image band; for bands of 38 and 76
        // dots and zero margins, y = 111.
        barcodeParams[2] = itemDescSize.getHeight() + barcodeImageSize.getHeight() - 3 +(topMargin - bottomMargin);
        barcodeParams[3] = barcodeData;
        return barcodeParams;
    }
    
    private Object[] getPriceParams(String barcodePrice){
        Object[] priceParams = new Object[4];
        priceParams[0] = fontType;
        priceParams[1] = leftMargin - rightMargin;
        // The price follows the digit band, again three dots up; with bands of 38, 76 and 38 and
        // zero margins, y = 149.
        priceParams[2] = itemDescSize.getHeight() + barcodeImageSize.getHeight() + barcodeSize.getHeight() - 3 +(topMargin - bottomMargin);
        priceParams[3] = barcodePrice;
        return priceParams;
    }
         
    private class ComponentSize{
        
        private int width;
        private int height;
        
        public ComponentSize(int width, int height){
            this.width = width;
            this.height = height;
        }
        
        public int getWidth(){
            return width;
        }
        
        public int getHeight(){
            return height;
        }
        
    }
}

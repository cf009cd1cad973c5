/*
 * Lays out a list of barcode labels as a grid of Argox text and barcode commands and sends the
 * result through the base designer. The constructor converts the stored centimetre settings to
 * dots once. prepareDesign then walks each item and each copy, filling columns left to right and
 * wrapping to a new row at the column limit. It formats each label's description, barcode,
 * readable code and optional price from the helper parameter arrays. printBarcode builds the whole
 * stream just before printing it.
 */
package com.galdenix.beetoolkit.printer;

import com.galdenix.beetoolkit.bl.model.Barcode;
import com.galdenix.beetoolkit.bl.model.PrinterSetting;

import java.math.BigDecimal;
import java.util.List;

import javax.print.PrintService;
import javax.print.attribute.standard.PrinterName;

public class ArgoxDesigner extends PrinterDesigner{

    /**
     * Text command: x, y, rotation 0, font, horizontal and vertical scale 1, N, then the quoted
     * text.
     */
    private final String FORMAT_DESC = "A%s,%s,0,%s,1,1,N,\"%s\"\n";    
    /**
     * Barcode command: x, y, rotation 0, type, narrow bar width, wide bar width, height, N, then
     * the quoted data. The three %d slots need Integer values.
     */
    private final String FORMAT_BARCODE = "B%s,%s,0,%s,%d,%d,%d,N,\"%s\"\n";    
    /**
     * Same layout as FORMAT_DESC, but the font slot is %d, so priceFontSize must be an integer
     * type or String.format throws.
     */
    private final String FORMAT_PRICE = "A%s,%s,0,%d,1,1,N,\"%s\"\n";    
        
    public ArgoxDesigner(List<Barcode> listBarcode,PrinterSetting printerSetting){     
        this.listBarcode = listBarcode;    
        this.printerSetting= printerSetting;
        // Must run after both fields are set, since it reads printerSetting and the first barcode
        // in the list.
        initFieldSetting();
    }
    
    /**
     * Converts margins, pitches and barcode height from centimetres to whole dots, rounding down.
     * The barcode type comes from the first list item only and applies to every label, so an empty
     * list throws IndexOutOfBoundsException here.
     */
    private void initFieldSetting(){
        this.topMargin = convertCmToDot(printerSetting.getTopMargin()).setScale(0, BigDecimal.ROUND_DOWN).intValue();
        this.leftMargin = convertCmToDot(printerSetting.getLeftMargin()).subtract(ArgoxConstants.ERROR_RANGE).setScale(0, BigDecimal.ROUND_DOWN).intValue();
        this.horizontalPitch = convertCmToDot(printerSetting.getHorizontalPitch()).setScale(0, BigDecimal.ROUND_DOWN).intValue();
        this.verticalPitch = convertCmToDot(printerSetting.getVerticalPitch()).setScale(0, BigDecimal.ROUND_DOWN).intValue();
        this.barcodeHeight = convertCmToDot(printerSetting.getBarcodeHeight()).setScale(0, BigDecimal.ROUND_DOWN).intValue();
        // The narrow bar width is taken as given, without conversion from centimetres.
        this.barcodeNarrow = printerSetting.getBarcodeNarrow().intValue();
        this.maksDesc = printerSetting.getMaksDesc();        
        this.colMax = printerSetting.getNumberAcross();        
        this.descFontSize = printerSetting.getDescFontSize();
        this.priceFontSize = printerSetting.getPriceFontSize();
        this.barcodeType = ArgoxConstants.getBarcodeType(listBarcode.get(0).getBarcodeType());
    }
  
     /**
      * Rebuilds reportDesign from scratch on each call. The stream opens with N and closes with a
      * single P1, so every row goes into one buffer. currentCol counts 1..colMax within a row and
      * resets when it reaches colMax, so a colMax of zero or less never wraps and every label
      * lands on row 1.
      */
     @Override
    public void prepareDesign() {
        int currentCol = 0;
        int currentRow = 1;
        this.reportDesign = new StringBuffer();
        reportDesign.append(String.format("N\n"));
        for (Barcode barcodeItem : listBarcode){ 
            int printCount = barcodeItem.getPrintCount();
            boolean isShowPrice = barcodeItem.isShowPrice();
            String barcodeDesc = barcodeItem.getBarcodeName();
            String barcodeData = barcodeItem.getBarcodeCode();
            String barcodePrice = barcodeItem.getBarcodePrice();
            // A description longer than maksDesc characters is cut to its first maksDesc
            // characters.
            if(barcodeDesc.length()>maksDesc){
                barcodeDesc = barcodeDesc.substring(0, maksDesc);
            }
            // Each copy takes its own grid cell, continuing from where the previous item stopped.
            // For example, printCount 3 with colMax 2 on an empty grid fills row 1 and then the
            // first cell of row 2.
            for(int i=0;i<printCount;i++){
                currentCol++;        
                // The Object[] is passed as the varargs array itself, so each element fills one
                // placeholder in order.
                reportDesign.append(String.format(FORMAT_DESC,getDescParams(currentCol, currentRow, barcodeDesc)));
                reportDesign.append(String.format(FORMAT_BARCODE,getBarcodeParams(currentCol, currentRow, barcodeData)));  
                // The readable code line reuses FORMAT_DESC and the description font.
                reportDesign.append(String.format(FORMAT_DESC,getBarcodeDescParams(currentCol, currentRow, barcodeData)));
                if(isShowPrice){
                     reportDesign.append(String.format(FORMAT_PRICE,getPriceParams(currentCol, currentRow, barcodePrice)));                    
                }
                if(currentCol==colMax){
                    currentRow++;
                    currentCol = 0;
                }
            }
        }
        reportDesign.append(String.format("P1\n"));
    }

    /**
     * Builds and prints only when the service name contains argox in any letter case. Any other
     * printer is skipped without output.
     */
    @Override
    public void printBarcode(PrintService argoxService) {
         String printerName = argoxService.getAttribute(PrinterName.class).getValue();
         if(printerName.toLowerCase().contains("argox")){
                prepareDesign();
                print(argoxService);        
         }
    }
    
    /**
     * Multiplies by all three factors, which comes to about 80 dots per centimetre.
     */
    private BigDecimal convertCmToDot(BigDecimal value){
        return value.multiply(ArgoxConstants.CM_TO_INCH).multiply(ArgoxConstants.INCH_TO_MM).multiply(ArgoxConstants.DPMM);
    }

    /**
     * x steps by horizontalPitch per column and y by verticalPitch per row. With leftMargin 24,
     * pitch 320 and column 3, x is 24 + 2*320 = 664.
     */
    private Object[] getDescParams(int currentCol, int currentRow, String barcodeDesc) {
        Object[] descParams = new Object [4];
        descParams[0] = leftMargin+((currentCol-1)*horizontalPitch);
        descParams[1] = topMargin+((currentRow-1)*verticalPitch);
        descParams[2] = descFontSize;
        descParams[3] = barcodeDesc;
        return descParams;
    }

    /**
     * Places the barcode one description line below the cell top. With topMargin 16, font 2 (20
     * dots) and row 1, y is 36. The wide bar width is fixed at 3.
     */
    private Object[] getBarcodeParams(int currentCol, int currentRow, String barcodeData) {
        Object[] barcodeParams = new Object [7];
        barcodeParams[0] = leftMargin+((currentCol-1)*horizontalPitch);
        barcodeParams[1] = topMargin+ArgoxConstants.FONT_HEIGHT[descFontSize-1]+((currentRow-1)*verticalPitch);
        barcodeParams[2] = barcodeType;
        barcodeParams[3] = barcodeNarrow;
        barcodeParams[4] = 3; 
        barcodeParams[5] = barcodeHeight;
        barcodeParams[6] = barcodeData;
        return barcodeParams;
    }
    
    /**
     * Sits below the barcode with a 4 dot gap. With topMargin 16, font 2, barcodeHeight 80 and row
     * 1, y is 16 + 20 + 84 = 120.
     */
    private Object[] getBarcodeDescParams(int currentCol, int currentRow, String barcodeData) {
        Object[] descParams = new Object [4];
        descParams[0] = leftMargin+((currentCol-1)*horizontalPitch);
        descParams[1] = topMargin+ArgoxConstants.FONT_HEIGHT[descFontSize-1]+(barcodeHeight+4)+((currentRow-1)*verticalPitch);
        descParams[2] = descFontSize;
        descParams[3] = barcodeData;
        return descParams;
    }

    /**
     * Placed one more description line below the readable code, so the same example gives y 140.
     * The offset uses the description font height, not the price font.
     */
    private Object[] getPriceParams(int currentCol, int currentRow, String barcodePrice) {
        Object[] priceParams = new Object [4];
        priceParams[0] = leftMargin+((currentCol-1)*horizontalPitch);
        priceParams[1] = topMargin+(ArgoxConstants.FONT_HEIGHT[descFontSize-1]*2)+(barcodeHeight+4)+((currentRow-1)*verticalPitch);
        priceParams[2] = priceFontSize;
        priceParams[3] = barcodePrice;
        return priceParams;
    }

 
}

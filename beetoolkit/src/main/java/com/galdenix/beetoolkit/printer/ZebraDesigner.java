/*
 * Turns a list of barcodes and a printer setting into ZPL label text and passes it to a print
 * service. The constructor stores both inputs and calls initialize, which converts the setting's
 * centimetre values to printer dots once and then derives the height of each label part.
 * prepareDesign visits every copy of every barcode and places each one in the next column. A ^XA
 * label block opens at column one and closes with ^XZ once colMax columns are filled, or after the
 * last copy. printBarcode checks the printer name and barcode type before building and printing.
 */
package com.galdenix.beetoolkit.printer;

import com.galdenix.beetoolkit.bl.model.Barcode;
import com.galdenix.beetoolkit.bl.model.PrinterSetting;
import com.galdenix.beetoolkit.util.DialogBuilder;

import java.math.BigDecimal;
import java.util.List;

import javax.print.PrintService;
import javax.print.attribute.standard.PrinterName;

public class ZebraDesigner extends PrinterDesigner
{

    /**
     * Heights in dots of the stacked label parts, derived from the usable label height by
     * initComponentSize.
     */
    private ComponentSize barcodeImageSize;
    private ComponentSize barcodeSize;
    private ComponentSize itemDescSize;
    private ComponentSize priceSize;

    /**
     * Vertical gap in dots added between stacked parts; always 3.
     */
    private int lineSpace;

    /**
     * listBarcode needs at least one element, because initialize reads the barcode type from the
     * first element only.
     */
    public ZebraDesigner(List<Barcode> listBarcode, PrinterSetting printerSetting){
        this.listBarcode = listBarcode;
        this.printerSetting = printerSetting;
        initialize();
    }

    private void initComponentSize(){
        // Usable area inside the margins. For example, a usable height of 200 dots gives an image
        // part of (200-10)*4/10 = 76 and 38 for each other part, since integer division truncates.
        int lblHeight = labelHeight - topMargin - bottomMargin;
        int lblWidth = labelWidth - leftMargin - rightMargin;
        barcodeImageSize = new ComponentSize(lblWidth, (lblHeight - 10) * 4 / 10);
        barcodeSize = new ComponentSize(lblWidth, (lblHeight - 10) * 2 / 10);
        itemDescSize = new ComponentSize(lblWidth, (lblHeight - 10) * 2 / 10);
        priceSize = new ComponentSize(lblWidth, (lblHeight - 10) * 2 / 10);
        lineSpace = 3;

    }

    private void initialize(){
        // Each centimetre value is truncated toward zero after conversion, so any fractional dot
        // is dropped.
        horizontalPitch = convertCmToDot(printerSetting.getHorizontalPitch()).setScale(0, BigDecimal.ROUND_DOWN).intValue();
        verticalPitch = convertCmToDot(printerSetting.getVerticalPitch()).setScale(0, BigDecimal.ROUND_DOWN).intValue();

        labelWidth = convertCmToDot(printerSetting.getLabelwidth()).setScale(0, BigDecimal.ROUND_DOWN).intValue();
        labelHeight = convertCmToDot(printerSetting.getLabelHeight()).setScale(0, BigDecimal.ROUND_DOWN).intValue();

        colMax = printerSetting.getNumberAcross();
        barcodeType = ZebraConstants.getBarcodeType(listBarcode.get(0).getBarcodeType());
        maksDesc = printerSetting.getMaksDesc();
        pageWidth = convertCmToDot(printerSetting.getPageWidth()).setScale(0, BigDecimal.ROUND_DOWN).intValue();
        rightMargin = convertCmToDot(printerSetting.getRightMargin()).setScale(0, BigDecimal.ROUND_DOWN).intValue();
        topMargin = convertCmToDot(printerSetting.getTopMargin()).setScale(0, BigDecimal.ROUND_DOWN).intValue();
        leftMargin = convertCmToDot(printerSetting.getLeftMargin()).setScale(0, BigDecimal.ROUND_DOWN).intValue();
        bottomMargin = convertCmToDot(printerSetting.getBottomMargin()).setScale(0, BigDecimal.ROUND_DOWN).intValue();

        barcodeHeight = convertCmToDot(printerSetting.getBarcodeHeight()).setScale(0, BigDecimal.ROUND_DOWN).intValue();
        // Unlike the other sizes, the bar width is used as a raw integer and is not converted from
        // centimetres.
        barcodeWidth = (printerSetting.getBarcodeWidth()).intValue();
        fontLabel = printerSetting.getFontLabel();
        fontHeight = convertCmToDot(printerSetting.getFontHeight()).setScale(0, BigDecimal.ROUND_DOWN).intValue();
        fontWidth = convertCmToDot(printerSetting.getFontWidth()).setScale(0, BigDecimal.ROUND_DOWN).intValue();
        // Must run last, because it reads the label size and the margins set above.
        initComponentSize();
    }
    @Override
    public void prepareDesign() {
        // currentCol counts copies placed in the open label block. Every copy is positioned with
        // row 1, so copies within a block differ only in X.
        int currentCol = 0;
        int currentRow = 1;

        reportDesign = new StringBuffer();
        for(Barcode barcodeItem : listBarcode){
            int printCount = barcodeItem.getPrintCount();
            boolean isShowPrice = barcodeItem.isShowPrice();
            String barcodeDesc = barcodeItem.getBarcodeName();
            String barcodeData = barcodeItem.getBarcodeCode();
            String barcodePrice = barcodeItem.getBarcodePrice();

            // Descriptions longer than maksDesc characters are cut to that length.
            if(barcodeDesc.length() > maksDesc){
                barcodeDesc = barcodeDesc.substring(0, maksDesc);
            }
            for(int i=0;i<printCount;i++){
                currentCol++;
                // The first copy of a block opens the format and sets print width, inverted
                // orientation (^POI) and module width (^BY).
                if(currentCol == 1){
                    reportDesign.append("^XA\n");
                    reportDesign.append("^PW"+pageWidth+"\n");
                    reportDesign.append("^POI\n");
                    reportDesign.append("^BY"+barcodeWidth+"\n");
                }

                addText(reportDesign,getCoordinatX(0, currentCol), getItemDescCoordinatY(1), fontWidth, fontHeight, fontLabel, barcodeDesc);
                add1DBarcode(reportDesign, getCoordinatX(0, currentCol), getBarcodeImageCoordinatY(1), barcodeType, barcodeData);
                addText(reportDesign,getCoordinatX(0, currentCol), getBarcodeCoordinatY(1), fontWidth, fontHeight, fontLabel, barcodeData);
                if(isShowPrice){
                    addText(reportDesign,getCoordinatX(0, currentCol), getPriceCoordinatY(1), fontWidth, fontHeight, fontLabel, barcodePrice);
                }
                // A filled block is closed with ^XZ, with no trailing newline.
                if(currentCol == colMax){
                    currentRow++;
                    currentCol = 0;
                    reportDesign.append("^XZ");
                }
            }

        }
        // Closes a final block left partly filled.
        if(currentCol != 0)
            reportDesign.append("^XZ");


    }


    private void addText(StringBuffer sb, int x, int y, int widthChar, int heightChar, String font, String text){
        // Field origin, font with normal orientation, height and width, then the field data and
        // field separator.
        sb.append("^FO"+x+","+y+"^A"+font+"N,"+heightChar+","+widthChar+"^FD"+text+"^FS\n");
    }
    /*
     * @param text: text karakater of words
     * @param barcodeType: ^B2 (code interleave 2 of 5), ^B3(code 39), ^BC(code 128), ^B7(pdf417 barcode)
    */
    public void add1DBarcode(StringBuffer sb, int x, int y, String barcodeType, String text){
        // Each branch builds the command's own positional parameters. For example, ^B3 puts the
        // check-digit flag before the height, while ^BC puts the height first. Any other type gets
        // only orientation and height.
        String str = null;
        if(barcodeType.equals("^B2")){
            str = "^FO"+x+","+y+""+barcodeType+"N,"+barcodeHeight+",N,N,N^FD"+text+"^FS\n";
        }
        else if(barcodeType.equals("^B3")){
            str = "^FO"+x+","+y+""+barcodeType+"N,N,"+barcodeHeight+",N,N^FD"+text+"^FS\n";
        }
        else if(barcodeType.equals("^B7")){
            str = "^FO"+x+","+y+""+barcodeType+"N,"+barcodeHeight+"^FD"+text+"^FS\n";
        }
        else if(barcodeType.equals("^BC")){
            str = "^FO"+x+","+y+""+barcodeType+"N,"+barcodeHeight+",N,N,N^FD"+text+"^FS\n";
        }
        else if(barcodeType.equals("^BE")){
            str = "^FO"+x+","+y+""+barcodeType+"N,"+barcodeHeight+",N,N^FD"+text+"^FS\n";
        }
        else if(barcodeType.equals("^BJ")){
            str = "^FO"+x+","+y+""+barcodeType+"N,"+barcodeHeight+",N,N^FD"+text+"^FS\n";
        }
        else if(barcodeType.equals("^BU")){
            str = "^FO"+x+","+y+""+barcodeType+"N,"+barcodeHeight+",N,N,Y^FD"+text+"^FS\n";
        }else{
            str = "^FO"+x+","+y+""+barcodeType+"N,"+barcodeHeight+"^FD"+text+"^FS\n";
        }
        sb.append(str);
    }

    private int getItemDescCoordinatY(int row){
        
        // Row 1 yields topMargin. Row 2 would yield 2*topMargin + verticalPitch + labelHeight.
        return (row*topMargin)+((row-1)*verticalPitch)+((row-1)*labelHeight);
    }
    private int getBarcodeImageCoordinatY(int row){
        // The barcode image sits below the description part plus one gap.
        return getItemDescCoordinatY(row)+itemDescSize.height + lineSpace;
    }
    private int getBarcodeCoordinatY(int row){
        // The barcode text follows the printed bar height, not the image part's height.
        return getBarcodeImageCoordinatY(row)+barcodeHeight + lineSpace ;
    }
    private int getPriceCoordinatY(int row){
        // Skips the barcode text part and any image-part space not used by the bars. With
        // barcodeImageSize.height 76 and barcodeHeight 50, that adds 26 dots.
        return getBarcodeCoordinatY(row)+barcodeSize.height + barcodeImageSize.height - barcodeHeight + lineSpace;
    }

    private int getCoordinatX(int initialX, int column){
        // For column 3 this gives initialX + leftMargin + 2*(horizontalPitch + labelWidth).
        return initialX + leftMargin + ((column-1)*horizontalPitch) + ((column-1)*labelWidth);
    }

    public void printBarcode(PrintService zebraService) {
        //get Printer Name
        String printerName = zebraService.getAttribute(PrinterName.class).getValue();
        // Only printers whose name contains "zdesigner" in any letter case are handled; for any
        // other printer the method returns without printing.
        if(printerName.toLowerCase().contains("zdesigner")){
            // The value "-1" from ZebraConstants marks an unsupported type. The method shows a
            // dialog and returns before building any design.
            if(barcodeType == "-1"){
                DialogBuilder.showInfoDialog("", "Printer tidak support tipe barcode");
                return;
            }
            prepareDesign();
            print(zebraService);
        }
    }

    private BigDecimal convertCmToDot(BigDecimal value){
        // Centimetres become millimetres (×10) and are then multiplied by the dots-per-millimetre
        // constant.
        return convertCmToMm(value).multiply(ZebraConstants.DPMM203DPI);
    }

    private BigDecimal convertCmToMm(BigDecimal value){
        return value.multiply(new BigDecimal(10));
    }

    private BigDecimal convertMmToDot(BigDecimal value){
        return value.multiply(ZebraConstants.DPMM203DPI);
    }
    /**
     * Holds a part's size in dots. Only height is read in this class.
     */
    private class ComponentSize{
        private int width;
        private int height;

        public ComponentSize(int width, int height){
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

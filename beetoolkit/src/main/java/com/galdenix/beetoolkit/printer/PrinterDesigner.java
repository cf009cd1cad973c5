/*
 * Base for printer-specific designers: it holds the layout fields a subclass fills in, the command
 * text in reportDesign, and the step that sends that text to a print service. printBarcode calls
 * prepareDesign, which a subclass overrides to fill reportDesign, and then calls print.
 */
package com.galdenix.beetoolkit.printer;

import com.galdenix.beetoolkit.bl.model.Barcode;
import com.galdenix.beetoolkit.bl.model.PrinterSetting;
import com.galdenix.beetoolkit.util.DialogBuilder;

import java.util.List;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.SimpleDoc;

public class PrinterDesigner {

    protected String barcodeType;  
    protected StringBuffer reportDesign;    
    protected PrinterSetting printerSetting;
    protected List<Barcode> listBarcode;
    protected int pageWidth;
    protected int pageHeight;
    protected int leftMargin;
    protected int rightMargin;
    protected int topMargin;
    protected int bottomMargin;
    protected int horizontalPitch;
    protected int verticalPitch;
    protected int rowMax;
    protected int colMax;
    protected int descFontSize;
    protected int priceFontSize;
    protected int maksDesc;
    protected int barcodeFontSize;  
    protected int labelHeight;
    protected int labelWidth;
    protected int barcodeNarrow;
    protected int barcodeWidth;
    protected int barcodeHeight;
    protected int horizontalBase;
    protected int verticalBase;
    protected int ratio;
    protected int barcodeWide;
    protected String fontLabel;
    protected int fontHeight;
    protected int fontWidth;
    protected String darkness;
    protected String sensorType;
    
    protected void generateDesign(){ }

    /**
     * Builds the printer's command text into reportDesign; each printer's designer writes its own.
     */
    public void prepareDesign(){ }

    /**
     * Builds the design and sends it to the chosen printer.
     */
    public void printBarcode(PrintService service){
        // Order matters: print reads reportDesign, and this class's own prepareDesign never sets
        // it, so a subclass prepareDesign must fill it first.
        prepareDesign();
        print(service);
    }
    
    protected String getNumberDigitCode(int digit, int value){
        // Pads the absolute value to digit places and puts any minus sign in front, so digit 4
        // gives "0012" for 12 and "-0007" for -7.
        String format = "%0" + digit + "d";
        return ( (value < 0) ? "-" : "") + String.format(format, Math.abs(value)   );
    } 
    
    protected void print(PrintService service){
        try {
            DocPrintJob job = service.createPrintJob();            
            // The bytes use the platform default charset, and AUTOSENSE leaves it to the service
            // to detect the data type.
            byte[] dataByte = reportDesign.toString().getBytes();
            DocFlavor flavor = DocFlavor.BYTE_ARRAY.AUTOSENSE;
            Doc doc = new SimpleDoc(dataByte, flavor, null);
            job.print(doc, null);
        } catch (PrintException ex) {
            // A failed job is reported in a dialog and its trace printed; the exception is not
            // rethrown, so callers see no failure.
            DialogBuilder.showErrorDialog("Print Error", "Terjadi print error. Harap periksa printer yang anda gunakan.");
            ex.printStackTrace();
        }
    }
}

/*
 * Maps a barcode type from 1 to 26 to one barbecue factory call, applies the text, width and
 * height settings, keeps the result in a static field for getBarcode, and wraps any failure in an
 * IllegalArgumentException naming the type and text.
 */
package it.businesslogic.ireport.barcode;

import java.awt.Image;

import net.sourceforge.barbecue.Barcode;
import net.sourceforge.barbecue.BarcodeFactory;
import net.sourceforge.barbecue.BarcodeImageHandler;
import net.sourceforge.barbecue.linear.code39.Code39Barcode;

/**
 * Stand-in for the report designer's barcode class, which BeeToolkit's BarcodeImage extends and
 * its reports call while filling. It builds the barbecue barcode of the given type (1-26, the
 * order of the print page's barcode list), keeps it for getBarcode() and returns its image.
 */
public class BcImage {

    private static Barcode barcode;

    public static Barcode getBarcode() {
        return barcode;
    }

    public static Image getBarcodeImage(int type, Object text, boolean showText, boolean checkSum,
            String applicationIdentifier, int width, int height) {
        try {
            String code = String.valueOf(text);
            barcode = create(type, code, checkSum, applicationIdentifier);
            barcode.setDrawingText(showText);
            if (width > 0) {
                barcode.setBarWidth(width);
            }
            if (height > 0) {
                barcode.setBarHeight(height);
            }
            return BarcodeImageHandler.getImage(barcode);
        } catch (Exception ex) {
            throw new IllegalArgumentException("Barcode " + type + " of \"" + text + "\": " + ex.getMessage(), ex);
        }
    }

    private static Barcode create(int type, String code, boolean checkSum, String applicationIdentifier) throws Exception {
        switch (type) {
            case 1: return BarcodeFactory.create2of7(code);
            case 2: return BarcodeFactory.create3of9(code, checkSum);
            case 3: return BarcodeFactory.createBookland(code);
            case 4: return BarcodeFactory.createCodabar(code);
            case 5: return BarcodeFactory.createCode128(code);
            case 6: return BarcodeFactory.createCode128A(code);
            case 7: return BarcodeFactory.createCode128B(code);
            case 8: return BarcodeFactory.createCode128C(code);
            case 9: return BarcodeFactory.createCode39(code, checkSum);
            case 10: return BarcodeFactory.createEAN128(code);
            case 11: return BarcodeFactory.createEAN13(code);
            case 12: return BarcodeFactory.createGlobalTradeItemNumber(code);
            case 13: return BarcodeFactory.createInt2of5(code, checkSum);
            case 14: return BarcodeFactory.createMonarch(code);
            case 15: return BarcodeFactory.createNW7(code);
            case 16: return BarcodeFactory.createPDF417(code);
            case 17: return BarcodeFactory.createSCC14ShippingCode(code);
            case 18: return BarcodeFactory.createShipmentIdentificationNumber(code);
            case 19:
            case 21: return BarcodeFactory.createUCC128(applicationIdentifier, code);
            case 20: return BarcodeFactory.createStd2of5(code, checkSum);
            case 22: return BarcodeFactory.createUPCA(code);
            case 23: return BarcodeFactory.createUSD3(code, checkSum);
            case 24: return BarcodeFactory.createUSD4(code);
            case 25: return BarcodeFactory.createUSPS(code);
            case 26: return new Code39Barcode(code, checkSum, true);
            default: throw new IllegalArgumentException("unknown barcode type");
        }
    }
}

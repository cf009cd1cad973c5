/*
 * Produces a barcode BufferedImage in two steps: the inherited getBarcodeImage is called with the
 * given options, then the barcode returned by getBarcode is drawn with Barbecue's
 * BarcodeImageHandler.
 */
package com.galdenix.beetoolkit.util;

import it.businesslogic.ireport.barcode.BcImage;

import java.awt.image.BufferedImage;

import net.sourceforge.barbecue.BarcodeImageHandler;

public class BarcodeImage extends BcImage {

    public static BufferedImage getMyBarcodeImage(int type,Object aText, boolean showText, boolean checkSum) {
         // Called with an empty application identifier and zero width and height; its own return
         // value is discarded.
         BarcodeImage.getBarcodeImage(type, aText, showText, checkSum,"", 0, 0);
        try {
            return BarcodeImageHandler.getImage(BarcodeImage.getBarcode());
        } catch (Exception ex) {         
            // Rendering failures are rethrown unchecked and keep only the original message.
            throw new RuntimeException(ex.getMessage());
        }
    }
    
    /**
     * The application identifier, width and height passed in are forwarded to getBarcodeImage.
     */
    public static BufferedImage getMyBarcodeImage(int type,Object aText, boolean showText, boolean checkSum,String applicationIdentifier, int width, int height) {
         BarcodeImage.getBarcodeImage(type, aText, showText, checkSum,applicationIdentifier, width, height);
        try {
            return BarcodeImageHandler.getImage(BarcodeImage.getBarcode());
        } catch (Exception ex) {         
            throw new RuntimeException(ex.getMessage());
        }
    }
}

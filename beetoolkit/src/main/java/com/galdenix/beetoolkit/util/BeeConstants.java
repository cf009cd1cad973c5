/*
 * Shared constants: numeric icon ids, dialog outcome codes and command strings, barcode type and
 * printer keys, button colors in base, dark and light shades, and import type names.
 */
package com.galdenix.beetoolkit.util;

import java.awt.Color;

public class BeeConstants {
    
	/**
	 * Compile-time constant, so classes that use it get the value inlined when they are compiled.
	 */
	public static final String PROGRAM_VERSION = "2.9.0";
	
    /**
     * Icon ids run from 1 to 18 without gaps; DialogBuilder passes them to IconUtil.getIcon with a
     * size and a tint, for example ICON_ERROR with 50 and red.
     */
    public static final int ICON_PRINT = 1;
    public static final int ICON_TRASH = 2;
    public static final int ICON_VIEW = 3;
    public static final int ICON_BACK = 4;
    public static final int ICON_NEXT = 5;
    public static final int ICON_NEW = 6;
    public static final int ICON_EDIT = 7;
    public static final int ICON_CANCEL = 8;
    public static final int ICON_REFRESH = 9;
    public static final int ICON_SAVE = 10;
    public static final int ICON_ERROR = 11;
    public static final int ICON_WARNING = 12;
    public static final int ICON_INFO = 13;
    public static final int ICON_HELP = 14;
    public static final int ICON_SUCCESS = 15;
    public static final int ICON_SEARCH = 16;
    public static final int ICON_CLEAR = 17;
    public static final int ICON_ADD = 18;
    
    /**
     * Int codes for the two outcomes of a two-button dialog.
     */
    public static final int DIALOG_RESULT_POSITIVE = 1;
    public static final int DIALOG_RESULT_NEGATIVE = 2;
    
    
    /**
     * Barcode type keys; each value is exactly its constant's name.
     */
    public static final String BARCODE_AZTEC = "BARCODE_AZTEC";
    public static final String BARCODE_CODABAR = "BARCODE_CODABAR";
    public static final String BARCODE_CODE_39 = "BARCODE_CODE_39";
    public static final String BARCODE_CODE_93 = "BARCODE_CODE_93";
    public static final String BARCODE_CODE_128 = "BARCODE_CODE_128";
    public static final String BARCODE_DATA_MATRIX = "BARCODE_DATA_MATRIX";
    public static final String BARCODE_EAN_8 = "BARCODE_EAN_8";
    public static final String BARCODE_EAN_13 = "BARCODE_EAN_13";
    public static final String BARCODE_ITF = "BARCODE_ITF";
    public static final String BARCODE_PDF_417 = "BARCODE_PDF_417";
    public static final String BARCODE_QR_CODE = "BARCODE_QR_CODE";
    public static final String BARCODE_UPC_A = "BARCODE_UPC_A";
    public static final String BARCODE_UPC_E = "BARCODE_UPC_E";
    
    /**
     * Printer kind keys; unlike the barcode keys, the values are short codes, such as STD for the
     * standard printer.
     */
    public static final String PRINTER_STANDARD = "STD";
    public static final String PRINTER_CX400 = "CX400";
    public static final String PRINTER_ARGOX = "ARGOX";  
    public static final String PRINTER_SATO = "SATO";
    public static final String PRINTER_GODEX = "GODEX";
    public static final String PRINTER_GPRINTER = "GPRINTER";
    public static final String PRINTER_ZEBRA = "ZEBRA";
    
      
    /**
     * Base button colors; BUTTON_BLUE_COLOR also tints the info and success icons in
     * DialogBuilder.
     */
    public static final Color BUTTON_BLUE_COLOR = new Color(8, 176, 205);
    public static final Color BUTTON_GREEN_COLOR = new Color(38,190,129);
    public static final Color BUTTON_RED_COLOR = new Color(230,0,0);
    public static final Color BUTTON_GREY_COLOR = new Color(180,180,180);
    
    /**
     * Darker shades: every channel is the base value or lower, for example blue drops from
     * (8,176,205) to (8,152,179).
     */
    public static final Color BUTTON_DARK_BLUE_COLOR = new Color(8, 152, 179);
    public static final Color BUTTON_DARK_GREEN_COLOR = new Color(38,170,129);
    public static final Color BUTTON_DARK_RED_COLOR = new Color(200,0,0);
    public static final Color BUTTON_DARK_GREY_COLOR = new Color(150,150,150);
    
    
    /**
     * Lighter shades: every channel is the base value or higher, for example grey rises from 180
     * to 210 in each channel.
     */
    public static final Color BUTTON_LIGHT_BLUE_COLOR = new Color(8, 198, 255);
    public static final Color BUTTON_LIGHT_GREEN_COLOR = new Color(38,210,129);
    public static final Color BUTTON_LIGHT_RED_COLOR = new Color(255,0,0);
    public static final Color BUTTON_LIGHT_GREY_COLOR = new Color(210,210,210);
    
    /**
     * String counterparts of the two dialog outcomes, each equal to its constant's name.
     */
    public static final String DIALOG_COMMAND_POSITIVE = "DIALOG_COMMAND_POSITIVE";
    public static final String DIALOG_COMMAND_NEGATIVE = "DIALOG_COMMAND_NEGATIVE";

    /**
     * Import type keys, each value equal to its constant's name.
     */
    public static final String IMPORT_PEMBELIAN = "IMPORT_PEMBELIAN";
    public static final String IMPORT_PENERIMAAN_PEMBELIAN = "IMPORT_PENERIMAAN_PEMBELIAN";
    public static final String IMPORT_ORDER_PEMBELIAN = "IMPORT_ORDER_PEMBELIAN";
    public static final String IMPORT_TRANSFER_STOK = "IMPORT_TRANSFER_STOK";
    
}

/*
 * Holds unit factors and a barcode lookup table for Zebra label commands. getBarcodeType maps a
 * numeric type reference to the command prefix stored beside it in BARCODE_TYPE.
 */
package com.galdenix.beetoolkit.printer;

import java.math.BigDecimal;

public class ZebraConstants {

    public static final BigDecimal CM_TO_INCH = new BigDecimal("0.3937007879");
    public static final BigDecimal DPMM203DPI = new BigDecimal("8");
    public static final BigDecimal DPMM300DPI = new BigDecimal("12");
    public static final BigDecimal DPMM600DPI = new BigDecimal("24");
    public static final BigDecimal INCH_TO_MM = new BigDecimal("25.4");

    /**
     * Each row wraps one triple: command prefix, readable name and the reference code that
     * getBarcodeType matches; "-1" appears in many rows.
     */
    public static final String[][][] BARCODE_TYPE = {
        {{"^B1", "Code 11", "-1"}},
        {{"^B2", "Interleaved 2 of 5", "13"}},
        {{"^B3", "Code 39", "9"}},
        {{"^B4", "Code 49", "-1"}},
        {{"^B5", "Planet Code", "-1"}},
        {{"^B7", "PDF417", "16"}},
        {{"^B8", "EAN-8", "-1"}},
        {{"^B9", "UPC-E", "-1"}},
        {{"^BA", "Code 93", "-1"}},
        {{"^BB", "CODABLOCK", "-1"}},
        {{"^BC", "Code 128", "5"}},
        {{"^BD", "UPS MaxiCode", "-1"}},
        {{"^BE", "EAN-13", "11"}},
        {{"^BF", "Micro-PDF418", "-1"}},
        {{"^BI", "Industrial 2 of 5", "-1"}},
        {{"^BJ", "Standard 2 of 5", "20"}},
        {{"^BK", "ANSI Codabar", "-1"}},
        {{"^BL", "LOGMARS", "-1"}},
        {{"^BM", "MSI", "-1"}},
        {{"^BP", "Plessey", "-1"}},
        {{"^BQ", "QR Code", "-1"}},
        {{"^BR", "RSS", "-1"}},
        {{"^BS", "UPC/EAN", "-1"}},
        {{"^BT", "TLC39", "-1"}},
        {{"^BU", "UPC-A", "21"}},
        {{"^BX", "Data Matrix", "-1"}},
        {{"^BZ", "POSTNET", "-1"}}
    };

    /**
     * The break leaves only the inner loop, so scanning continues and the last matching row wins,
     * e.g. "-1" yields "^BZ"; a null or unmatched reference returns "-1".
     */
    public static String getBarcodeType(String ref) {
        String retval = "-1";
        for (int i = 0; i < BARCODE_TYPE.length; i++) {
            for (int j = 0; j < BARCODE_TYPE[i].length; j++) {
                if (BARCODE_TYPE[i][j][2].equals(ref)) {
                    retval = BARCODE_TYPE[i][j][0];
                    break;
                }
            }
        }
        return retval;
    }
}

/*
 * Holds unit factors and a barcode table for GPrinter labels; getBarcodeType turns a reference
 * code into the printer's symbology code by scanning that table.
 */
package com.galdenix.beetoolkit.printer;

import java.math.BigDecimal;

public class GPrinterConstants {

    public static final BigDecimal CM_TO_INCH = new BigDecimal("0.3937007879");
    /**
     * Dots per millimetre are given for 200 and 300 dpi heads; the designer below uses only the
     * 200 dpi value.
     */
    public static final BigDecimal DPMM200DPI = new BigDecimal("8");
    public static final BigDecimal DPMM300DPI = new BigDecimal("12");
    public static final BigDecimal INCH_TO_MM = new BigDecimal("25.4");

    /**
     * Each row wraps one triple: printer symbology code, display name, and the reference code that
     * getBarcodeType matches. Rows with "-1" in the third field carry no reference code, and
     * references 5 to 8 all give "128".
     */
    public static final String[][][] BARCODE_TYPE = {
        {{"128", "Code 128", "5"}},
        {{"128", "Code 128", "6"}},
        {{"128", "Code 128", "7"}},
        {{"128", "Code 128", "8"}},
        {{"128M", "Code 128M", "-1"}},
        {{"EAN128", "EAN 128", "10"}},
        {{"25", "Interleaved 2 of 5", "13"}},
        {{"25C", "Interleaved 2 of 5 with check digit", "-1"}},
        {{"39", "Code 39 full ASCII", "9"}},
        {{"39C", "Code 39 full ASCII with check digit", "-1"}},
        {{"39S", "Code 39 standard", "-1"}},
        {{"93", "Code 93", "-1"}},
        {{"EAN13", "EAN 13", "11"}},
        {{"EAN13+2", "EAN 13 with 2 digits add-on", "-1"}},
        {{"EAN13+5", "EAN 13 with 5 digits add-on", "-1"}},
        {{"EAN8", "EAN 8", "-1"}},
        {{"EAN8+2", "EAN 8 with 2 digits add-on", "-1"}},
        {{"EAN8+5", "EAN 8 with 5 digits add-on", "-1"}},
        {{"CODA", "Codabar", "4"}},
        {{"POST", "Postnet", "-1"}},
        {{"UPCA", "UPC-A", "22"}},
        {{"UPCA+2 ", "UPC-A with 2 digits add-on", "-1"}},
        {{"UPCA+5", "UPC-A with 5 digits add-on", "-1"}},
        {{"UPCE ", "UPC-E", "-1"}},
        {{"UPCE+2", "UPC-E with 2 digits add-on", "-1"}},
        {{"UPCE+5 ", "UPC-E with 5 digits add-on", "-1"}},
        {{"CPOST ", "China POST ", "-1"}},
        {{"MSI", "MSI", "-1"}},
        {{"MSIC", "MSIC", "-1"}},
        {{"PLESSY ", "PLESSEY", "-1"}},
        {{"ITF14 ", "ITF14", "-1"}},
        {{"EAN14", "EAN14", "-1"}}
    };

    /**
     * Returns the first field of the row whose third field equals ref, or "-1" when none does,
     * including for a null ref. The break leaves only the inner loop, so scanning goes on and a
     * later match would replace an earlier one.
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

/*
 * Holds the unit factors, font heights and barcode-type table used to turn label settings into
 * Argox printer commands, and maps a stored barcode reference code to the printer's own type code.
 * The designers multiply the three conversion factors together to go from centimetres to printer
 * dots. FONT_HEIGHT is read with a 1-based font size.
 */
package com.galdenix.beetoolkit.printer;

import java.math.BigDecimal;

public class ArgoxConstants {

    /**
     * Multiplied with INCH_TO_MM and DPMM this gives just over 80 dots per centimetre. For
     * example, 2.5 cm becomes 200.00000025 dots, so rounding a whole value down never loses a dot.
     */
    public final static BigDecimal CM_TO_INCH = new BigDecimal("0.3937007879");
    public final static BigDecimal DPMM = new BigDecimal("8");
    public final static BigDecimal INCH_TO_MM = new BigDecimal("25.4");
    public final static BigDecimal MAX_PRINT_WIDTH = new BigDecimal("832");
    /**
     * Subtracted from the left margin, in dots, before that margin is rounded down.
     */
    public final static BigDecimal ERROR_RANGE = new BigDecimal("0");
        
    public static final String BARTYPE_UCC128 = "0";
    /**
     * Text line heights in dots for fonts 1 to 5. Callers read FONT_HEIGHT[size-1], so a font size
     * outside 1..5 throws ArrayIndexOutOfBoundsException.
     */
    public final static int [] FONT_HEIGHT = {16,20,24,28,52};  
      /**
       * Each outer entry holds one row of {printer type code, readable name, reference code}. The
       * reference code is what a stored barcode carries, and -1 marks types that have no reference
       * code.
       */
      public final static String [][][] BARCODE_TYPE = {
        {   
            {"0",             "UCC 128",                                  "21"}
        },{
            {"1",             "Code 128",                                 "5"}
        },{
            {"1A",            "Code 128A",                                "6" }  
        },{
            {"1B",            "Code 128B",                                "7" }  
        },{
            {"1C",            "Code 128C",                                "8" }  
        },{    
            {"2",             "Interleaved 2 of 5",                       "13"}    
        },{
            {"2C",            "Interleaved 2 of 5 with check sum digit",  "-1"}
        },{
            {"2D",            "Interleaved 2 of 5 with human readable check",  "-1"}
        },{
            {"2G",            "German Postcode",                          "-1"}
        },{    
            {"2M",            "Matrix 2 of 5",                            "20"}    
        },{
            {"2U",            "UPC Interleaved 2 of 5",                   "-1"}
        },{ 
            {"3",             "Code 3 of 9",                              "2"}
        },{ 
            {"3C",            "Code 3 of 9 with check sum digit",         "26"}
        },{ 
            {"9",             "Code93",                                   "9"}      
        },{ 
            {"E30",           "EAN-13",                                   "-1"}
        },{ 
            {"E32",           "EAN-13 2 digit add-on",                    "-1"}
        },{ 
            {"E35",           "EAN-13 5 digit add-on",                    "-1"}
        },{ 
            {"E80",           "EAN-8",                                    "-1"}
        },{ 
            {"E82",           "EAN-8 2 digit add-on",                     "-1"}
        },{ 
            {"E85",           "EAN-8 5 digit add-on",                     "-1"}
        },{ 
            {"K",             "Codabar",                                  "4"}      
        },{ 
            {"P",             "Postnet",                                  "-1"}       
        },{ 
            {"UA0",           "UPC-A",                                     "22"}     
        },{ 
            {"UA2",           "UPC-A 2 digit add-on",                      "-1"}     
        },{ 
            {"UA5",           "UPC-A 5 digit add-on",                      "-1"}   
        },{ 
            {"UE0",           "UPC-E",                                     "-1"}    
        },{ 
            {"UE2",           "UPC-E 2 digit add-on",                      "-1"}  
        },{ 
            {"UE5",           "UPC-E 5 digit add-on",                      "-1"}    
        }
    };
    
    
    /**
     * Returns column 0 of the row whose column 2 equals ref, or -1 when no row does. A null ref
     * matches nothing. For example, ref 5 yields 1 (Code 128) and ref 21 yields 0 (UCC 128).
     */
    public static String getBarcodeType(String ref){
        String retval="-1";
    
        for(int i=0;i<BARCODE_TYPE.length;i++){
            for(int j=0;j<BARCODE_TYPE[i].length;j++){
                if(BARCODE_TYPE[i][j][2].equals(ref)){
                    retval = BARCODE_TYPE[i][j][0];
                    // This break ends only the inner loop, so the outer loop keeps scanning and a
                    // later matching row replaces the result. Ref -1 therefore ends on the last -1
                    // row and returns UE5.
                    break;
                }
            }
            
        }
        return retval;
    }
}

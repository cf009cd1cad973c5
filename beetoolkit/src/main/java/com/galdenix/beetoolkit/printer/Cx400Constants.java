package com.galdenix.beetoolkit.printer;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class Cx400Constants {

    private static Cx400Constants singleton = null;

    public static final BigDecimal CM_TO_INCH = new BigDecimal("0.3937007879");
    public static final BigDecimal DPMM = new BigDecimal("8");
    public static final BigDecimal INCH_TO_MM = new BigDecimal("25.4");
    public static final BigDecimal MAX_PRINT_WIDTH = new BigDecimal("832");
    public static final BigDecimal ERROR_RANGE = new BigDecimal("1.12");
    public static final String ESC = "\u001B";
    public static final String STX = "\u0002";
    public static final String ETX = "\u0003";
    public static final String ENQ = "\u0005";
    public static final String CAN = "\u0018";
    public static final String OFFLINE = "@";
    public static final String BARTYPE_CODABAR = "0";
    public static final String BARTYPE_CODA39 = "1";
    public static final String BARTYPE_INT25 = "2";
    public static final String BARTYPE_EAN13 = "3";
    public static final String BARTYPE_EAN8 = "4";
    public static final String BARTYPE_IND25 = "5";
    public static final String BARTYPE_MAX25 = "6";
    public static final String BARTYPE_RES1 = "7";
    public static final String BARTYPE_RES2 = "8";
    public static final String BARTYPE_RES3 = "9";
    public static final String BARTYPE_MSI = "A";
    public static final String BARTYPE_RES4 = "B";
    public static final String BARTYPE_CODE93 = "C";
    public static final String BARTYPE_RES5 = "D";
    public static final String BARTYPE_UPCE = "E";
    public static final String BARTYPE_BOOKLAND = "F";
    public static final String BARTYPE_COD128 = "G";
    public static final String BARTYPE_UCC128 = "I";
    public static final String[][][] BARCODE_TYPE = {
        {{"0", "Codabar", "4"}},
        {{"1", "Code 39", "9"}},
        {{"2", "Interleaved 2 of 5 (I 2/5)", "13"}},
        {{"3", "UPC-A / EAN-13", "22/11"}},
        {{"4", "EAN-8", "10"}},
        {{"5", "Industial 2 of 5", "-1"}},
        {{"6", "Matrix 2 of 5", "-1"}},
        {{"7", "reserved", "-1"}},
        {{"8", "reserved", "-1"}},
        {{"9", "reserved", "-1"}},
        {{"A", "MSI", "-1"}},
        {{"B", "reserved", "-1"}},
        {{"C", "Code 93", "-1"}},
        {{"D", "reserved", "-1"}},
        {{"E", "UPC-E", "-1"}},
        {{"F", "Bookland", "3"}},
        {{"G", "Code 128", "5"}},
        {{"G", "Code 128A", "6"}},
        {{"G", "Code 128B", "7"}},
        {{"G", "Code 128C", "8"}},
        {{"I", "UCC 128", "21"}}
    };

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

    private HashMap<String, SatoFont> fontMap = new HashMap<>();

    public Cx400Constants() {
        initFontMap();
    }

    public static Cx400Constants getInstance() {
        if (singleton == null) {
            singleton = new Cx400Constants();
        }

        return singleton;
    }

    public SatoFont getCandidateFont(int textLength, int componentWidth, int componentHeight, int expand, int charPitch) {
        SatoFont retval = getInstance().getFontMap().get("U");

        int pitchTotal = textLength * charPitch;
        int remainWidth = (componentWidth - (pitchTotal + 4)) / expand;
        int fontWidth = remainWidth / textLength;
        
        int remainHeight = (componentHeight - 2) / expand;

        Set fontName = fontMap.keySet();
        Iterator nameIterator = fontName.iterator();
        while (nameIterator.hasNext()) {
            SatoFont font = fontMap.get(nameIterator.next());

            if(remainWidth / (font.getWidth()*textLength) >= 1 && remainHeight / font.getHeight() == 1) {
                if (retval != null) {
                    if (remainHeight % font.getHeight() > 0 && retval.getIndent() < font.getIndent()) {
                        retval = font;
                    }
                } else {
                    retval = font;
                }
            }
        }

        return retval;
    }

    private void initFontMap() {
        getFontMap().put("U", new SatoFont("U", 5, 9, 2));
        getFontMap().put("XU", new SatoFont("XU", 5, 9, 1));
        getFontMap().put("S", new SatoFont("S", 8, 15, 4));
        getFontMap().put("XS", new SatoFont("XS", 17, 17, 3));
        getFontMap().put("M", new SatoFont("M", 13, 20, 6));
        getFontMap().put("XM", new SatoFont("XM", 24, 24, 5));
        getFontMap().put("OA", new SatoFont("OA", 15, 22, 8));
        getFontMap().put("OB", new SatoFont("OB", 20, 24, 7));
    }

    /**
     * @return the fontMap
     */
    public HashMap<String, SatoFont> getFontMap() {
        return fontMap;
    }

    /**
     * @param fontMap the fontMap to set
     */
    public void setFontMap(HashMap<String, SatoFont> fontMap) {
        this.fontMap = fontMap;
    }

    public int getBarcodeImagePosition(int barcodeLength, int labelWidth) {
        int retval = 0;
        if (barcodeLength == 4) {
            retval = (labelWidth - 92) / 2;
        } else if (barcodeLength == 6) {
            retval = (labelWidth - 128) / 2;
        } else if (barcodeLength == 8) {
            retval = (labelWidth - 68 - 98) / 2;
        } else if (barcodeLength == 10) {
            retval = (labelWidth - 68 - 130) / 2;
        } else if (barcodeLength == 12) {
            retval = (labelWidth - 68 - 168) / 2;
        }

        retval = retval + 1;

        return retval;
    }
}

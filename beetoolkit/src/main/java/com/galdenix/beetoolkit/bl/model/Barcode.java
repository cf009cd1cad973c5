/*
 * Mutable holder for the content of one barcode label and its print options: the code text, name,
 * price, font sizes, a copy count, and three visibility flags. Every setter stores its value as
 * given.
 */
package com.galdenix.beetoolkit.bl.model;

public class Barcode {

    private String barcodeType;
    private String barcodeCode;
    private String barcodeName;
    /**
     * Kept as a String, so this class never parses or formats the price.
     */
    private String barcodePrice;
    /**
     * The three int sizes start at zero, and no check is made on values set later.
     */
    private int fontSize;
    private int fontDesc;
    private int barcodeFontSize;
    /**
     * Starts at zero; negative values are accepted unchanged.
     */
    private int printCount;
    /**
     * The three show flags start false, so a new Barcode shows none of code, name or price until
     * each flag is set.
     */
    private boolean showCode;
    private boolean showName;
    private boolean showPrice;

    public String getBarcodeType() {
        return barcodeType;
    }

    public void setBarcodeType(String barcodeType) {
        this.barcodeType = barcodeType;
    }

    public String getBarcodeCode() {
        return barcodeCode;
    }

    public void setBarcodeCode(String barcodeCode) {
        this.barcodeCode = barcodeCode;
    }

    public String getBarcodeName() {
        return barcodeName;
    }

    public void setBarcodeName(String barcodeName) {
        this.barcodeName = barcodeName;
    }

    public String getBarcodePrice() {
        return barcodePrice;
    }

    public void setBarcodePrice(String barcodePrice) {
        this.barcodePrice = barcodePrice;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public int getFontDesc() {
        return fontDesc;
    }

    public void setFontDesc(int fontDesc) {
        this.fontDesc = fontDesc;
    }

    public int getBarcodeFontSize() {
        return barcodeFontSize;
    }

    public void setBarcodeFontSize(int barcodeFontSize) {
        this.barcodeFontSize = barcodeFontSize;
    }

    public int getPrintCount() {
        return printCount;
    }

    public void setPrintCount(int printCount) {
        this.printCount = printCount;
    }

    public boolean isShowCode() {
        return showCode;
    }

    public void setShowCode(boolean showCode) {
        this.showCode = showCode;
    }

    public boolean isShowName() {
        return showName;
    }

    public void setShowName(boolean showName) {
        this.showName = showName;
    }

    public boolean isShowPrice() {
        return showPrice;
    }

    public void setShowPrice(boolean showPrice) {
        this.showPrice = showPrice;
    }
}

/*
 * Mutable record of printer and label-layout values: orientation, printer name and type, page size
 * and margins, label and barcode dimensions, font choices and sizes, grid counts, darkness and
 * sensor type. BeeBarcodeSetting loads, returns and clears instances of it. Each setter stores its
 * argument unchanged, with no range, unit or null check, so the caller must supply consistent
 * values.
 */
package com.galdenix.beetoolkit.bl.model;

import java.math.BigDecimal;

public class PrinterSetting {

    /**
     * False until set.
     */
    private boolean landscape;
    private String printerName;
    private String type;
    /**
     * Every BigDecimal field starts null rather than zero, so arithmetic on an unset dimension
     * throws NullPointerException.
     */
    private BigDecimal pageWidth;
    private BigDecimal pageHeight;
    private BigDecimal verticalPitch;
    private BigDecimal horizontalPitch;
    private BigDecimal topMargin;
    private BigDecimal bottomMargin;
    private BigDecimal leftMargin;
    private BigDecimal rightMargin;
    /**
     * Int fields start at zero when never set.
     */
    private int descFontSize;
    private int priceFontSize;
    private int itemFontSize;
    private int barcodeFontSIze;
    private int descLines;
    private int maksDesc;
    /**
     * Zero or negative counts are stored as given.
     */
    private int numberAcross;
    private int numberDown;
    private String font;
    /**
     * Separate from font; each has its own accessors.
     */
    private String fontLabel;
    private BigDecimal fontHeight;
    private BigDecimal fontWidth;

    /**
     * The accessors for this field are getLabelwidth and setLabelwidth, with a lowercase w.
     */
    private BigDecimal labelwidth;
    private BigDecimal labelHeight;
    private BigDecimal barcodeWidth;
    private BigDecimal barcodeHeight;
    private BigDecimal barcodeNarrow;
    private BigDecimal barcodeWide;

    /**
     * Any int is accepted; no range is enforced here.
     */
    private int darkness;
    private String sensorType;

    public boolean isLandscape() {
        return landscape;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public String getPrinterName() {
        return printerName;
    }

    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public BigDecimal getPageWidth() {
        return pageWidth;
    }

    /**
     * BigDecimal is immutable, so keeping the caller's reference means the stored value cannot
     * change later. To compare dimensions, use compareTo rather than equals: new
     * BigDecimal("2.0").equals(new BigDecimal("2.00")) is false because the scales differ, while
     * compareTo returns 0.
     */
    public void setPageWidth(BigDecimal pageWidth) {
        this.pageWidth = pageWidth;
    }

    public BigDecimal getPageHeight() {
        return pageHeight;
    }

    public void setPageHeight(BigDecimal pageHeight) {
        this.pageHeight = pageHeight;
    }

    public BigDecimal getVerticalPitch() {
        return verticalPitch;
    }

    public void setVerticalPitch(BigDecimal verticalPitch) {
        this.verticalPitch = verticalPitch;
    }

    public BigDecimal getHorizontalPitch() {
        return horizontalPitch;
    }

    public void setHorizontalPitch(BigDecimal horizontalPitch) {
        this.horizontalPitch = horizontalPitch;
    }

    public BigDecimal getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(BigDecimal topMargin) {
        this.topMargin = topMargin;
    }

    public BigDecimal getBottomMargin() {
        return bottomMargin;
    }

    public void setBottomMargin(BigDecimal bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public BigDecimal getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(BigDecimal leftMargin) {
        this.leftMargin = leftMargin;
    }

    public BigDecimal getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(BigDecimal rightMargin) {
        this.rightMargin = rightMargin;
    }

    public int getDescFontSize() {
        return descFontSize;
    }

    public void setDescFontSize(int descFontSize) {
        this.descFontSize = descFontSize;
    }

    public int getPriceFontSize() {
        return priceFontSize;
    }

    public void setPriceFontSize(int priceFontSize) {
        this.priceFontSize = priceFontSize;
    }

    public int getItemFontSize() {
        return itemFontSize;
    }

    public void setItemFontSize(int itemFontSize) {
        this.itemFontSize = itemFontSize;
    }

    /**
     * Returns zero until a value is set.
     */
    public int getBarcodeFontSIze() {
        return barcodeFontSIze;
    }

    public void setBarcodeFontSIze(int barcodeFontSIze) {
        this.barcodeFontSIze = barcodeFontSIze;
    }

    public int getDescLines() {
        return descLines;
    }

    public void setDescLines(int descLines) {
        this.descLines = descLines;
    }

    public int getMaksDesc() {
        return maksDesc;
    }

    public void setMaksDesc(int maksDesc) {
        this.maksDesc = maksDesc;
    }

    public int getNumberAcross() {
        return numberAcross;
    }

    public void setNumberAcross(int numberAcross) {
        this.numberAcross = numberAcross;
    }

    public int getNumberDown() {
        return numberDown;
    }

    public void setNumberDown(int numberDown) {
        this.numberDown = numberDown;
    }

    /**
     * Returns null until a value is set.
     */
    public BigDecimal getLabelwidth() {
        return labelwidth;
    }

    public void setLabelwidth(BigDecimal labelwidth) {
        this.labelwidth = labelwidth;
    }

    public BigDecimal getLabelHeight() {
        return labelHeight;
    }

    public void setLabelHeight(BigDecimal labelHeight) {
        this.labelHeight = labelHeight;
    }

    public BigDecimal getBarcodeWidth() {
        return barcodeWidth;
    }

    public void setBarcodeWidth(BigDecimal barcodeWidth) {
        this.barcodeWidth = barcodeWidth;
    }

    public BigDecimal getBarcodeHeight() {
        return barcodeHeight;
    }

    public void setBarcodeHeight(BigDecimal barcodeHeight) {
        this.barcodeHeight = barcodeHeight;
    }

    public BigDecimal getBarcodeNarrow() {
        return barcodeNarrow;
    }

    public void setBarcodeNarrow(BigDecimal barcodeNarrow) {
        this.barcodeNarrow = barcodeNarrow;
    }

    public BigDecimal getBarcodeWide() {
        return barcodeWide;
    }

    public void setBarcodeWide(BigDecimal barcodeWide) {
        this.barcodeWide = barcodeWide;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public String getFontLabel() {
        return fontLabel;
    }

    /**
     * The parameter is named font, but only fontLabel is written, and the font field is left
     * unchanged.
     */
    public void setFontLabel(String font) {
        this.fontLabel = font;
    }

    public BigDecimal getFontHeight() {
        return fontHeight;
    }

    public void setFontHeight(BigDecimal fontHeight) {
        this.fontHeight = fontHeight;
    }

    public BigDecimal getFontWidth() {
        return fontWidth;
    }

    public void setFontWidth(BigDecimal fontWidth) {
        this.fontWidth = fontWidth;
    }

    public int getDarkness() {
        return darkness;
    }

    public void setDarkness(int darkness) {
        this.darkness = darkness;
    }

    /**
     * Any string, including null, is stored.
     */
    public void setSensorType(String sensorType) {
        this.sensorType = sensorType;
    }

    public String getSensorType() {
        return sensorType;
    }
}

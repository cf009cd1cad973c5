/*
 * Plain settings holder with no Gson annotations: six text values, each null until its setter
 * runs, so a reader must parse them as numbers and handle null or non-numeric text itself.
 */
package com.galdenix.beetoolkit.bl.model;

/**
 * Paper size and margins, in centimetres, that PrinterHelper lays barcode sheets out on.
 */
public class PrinterPreset {

    /**
     * Width and height give the paper size, and the four fields below give the margins; nothing is
     * checked here, so empty or negative text is kept as given.
     */
    private String width;
    private String height;
    private String top;
    private String bottom;
    private String left;
    private String right;

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getBottom() {
        return bottom;
    }

    public void setBottom(String bottom) {
        this.bottom = bottom;
    }

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }
}

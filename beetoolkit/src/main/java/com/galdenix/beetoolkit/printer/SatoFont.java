package com.galdenix.beetoolkit.printer;

/**
 * A printer font: its command name, the dot width and height of its characters, and the indent
 * that centres a line in it.
 */
public class SatoFont {

    private final String name;
    private final int width;
    private final int height;
    private final int indent;

    /**
     * Values are stored unchecked, so zero or negative sizes are accepted. No accessor here
     * returns name.
     */
    public SatoFont(String name, int width, int height, int indent) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.indent = indent;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getIndent() {
        return indent;
    }
}

/*
 * Holds one asset path, set once in the constructor and returned unchanged by getFontname, which
 * FreeCropActivity passes to Typeface.createFromAsset.
 */
package com.ixtebex.miniaturephotoeditor.other;

/**
 * One font for the text; fontname is the font file's path inside the assets.
 */
public class ColorModel {
    private String fontname;

    public ColorModel(String fontname) {
        this.fontname = fontname;
    }

    public String getFontname() {
        return fontname;
    }
}

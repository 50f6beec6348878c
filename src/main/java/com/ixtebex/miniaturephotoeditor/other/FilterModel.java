/*
 * Immutable holder of one drawable resource id, returned by getThumbId; FreeCropActivity fills
 * every entry with the same id.
 */
package com.ixtebex.miniaturephotoeditor.other;

/**
 * One filter preview; thumbId is the drawable that the preview shows.
 */
public class FilterModel {
    private int thumbId;

    public FilterModel(int thumbId) {
        this.thumbId = thumbId;
    }

    public int getThumbId() {
        return thumbId;
    }
}

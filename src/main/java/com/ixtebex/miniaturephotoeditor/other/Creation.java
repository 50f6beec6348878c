/*
 * Mutable holder for one File, which stays null until setFile is called.
 */
package com.ixtebex.miniaturephotoeditor.other;

import java.io.File;

/**
 * One saved picture in the album folder.
 */
public class Creation {
    private File file;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}

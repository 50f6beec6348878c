/*
 * Plain static fields that one screen sets and a later one reads; FreeCropActivity, for one, reads
 * crop_bitmap and writes filepath.
 */
package com.ixtebex.miniaturephotoeditor.Constant;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Hands the picture from screen to screen: the picked image, the crop and the saved file's path.
 */
public class Utils {
    public static Uri selected_imageuri;
    public static Bitmap crop_bitmap;
    public static String filepath;
}

/*
 * png fills a bitmap of the given size with one colour, writes it as a PNG file and returns that
 * file's URI. clearFileProviderRoots reaches FileProvider's private static cache through
 * reflection and empties it, so the next lookup reads its roots again.
 */
package com.ixtebex.miniaturephotoeditor;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

/** Test helpers: a picture file to pick, and a fresh FileProvider for each test's storage. */
class TestImages {

    static Uri png(File file, int width, int height, int color) throws IOException {
        // The result of mkdirs is ignored; if the folder cannot be made, the FileOutputStream
        // below throws.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** FileProvider keeps the roots it read in a static map; each test has new storage. */
    static void clearFileProviderRoots() {
        Map<?, ?> cache = ReflectionHelpers.getStaticField(FileProvider.class, "sCache");
        cache.clear();
    }
}

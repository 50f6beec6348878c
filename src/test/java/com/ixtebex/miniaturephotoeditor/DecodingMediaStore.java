/*
 * A Robolectric shadow for MediaStore.Images.Media that takes effect only where a test's
 * configuration lists it. getBitmap must keep this exact static signature for Robolectric to match
 * it.
 */
package com.ixtebex.miniaturephotoeditor;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/**
 * Robolectric's own MediaStore shadow hands back a blank 100x100 bitmap for any uri; this one
 * decodes the picked file as a device does.
 */
@Implements(MediaStore.Images.Media.class)
public class DecodingMediaStore {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        // try-with-resources closes the stream even when decoding fails; a missing file throws
        // from openInputStream, and unreadable data makes decodeStream return null, which is
        // passed back.
        try (InputStream in = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}

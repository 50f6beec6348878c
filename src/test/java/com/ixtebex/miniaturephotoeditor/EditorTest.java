/*
 * Robolectric tests of FreeCropActivity, opened with the very intent that CropActivity's Done
 * started for a 200x200 blue pick. They check that list taps change the background, stickers, font
 * and filter, that Save writes one file that the share and album screens then show, and that
 * traced gestures cut the photo.
 */
package com.ixtebex.miniaturephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtebex.miniaturephotoeditor.Constant.Utils;
import com.ixtebex.miniaturephotoeditor.activtiy.CropActivity;
import com.ixtebex.miniaturephotoeditor.activtiy.MyAlbumActivity;
import com.ixtebex.miniaturephotoeditor.activtiy.ShareImageActivity;
import com.ixtebex.miniaturephotoeditor.activtiy.FreeCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    private Activity editor;
    private ImageView photo;

    /** The editor opens as the app opens it: from the crop screen's Done. */
    @Before
    public void cropAPicture() throws Exception {
        TestImages.clearFileProviderRoots();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Utils.selected_imageuri = TestImages.png(file, 200, 200, Color.BLUE);
        Activity crop = Robolectric.buildActivity(CropActivity.class).setup().get();
        crop.findViewById(R.id.buttonDone).performClick();
        Intent open = shadowOf(crop).getNextStartedActivity();
        // Building from the recorded intent starts the editor as the app does, showing the
        // Utils.crop_bitmap that Done just stored.
        editor = Robolectric.buildActivity(FreeCropActivity.class, open).setup().get();
        photo = editor.findViewById(R.id.img_photo);
    }

    /**
     * Clicks the item view bound at that adapter position, which must already be laid out.
     */
    private void tap(int list, int position) {
        RecyclerView recycler = editor.findViewById(list);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void editsTakeBackgroundStickerFontAndFilter() {
        // assertSame shows the editor displays the very bitmap object from Utils, not an equal
        // one.
        assertSame(Utils.crop_bitmap, ((BitmapDrawable) photo.getDrawable()).getBitmap());

        ImageView background = editor.findViewById(R.id.img_bg);
        tap(R.id.rec_bg, 1);
        // The check reads a pixel of the second background file.
        assertEquals(0xFFA5D6A7, ((BitmapDrawable) background.getDrawable()).getBitmap().getPixel(0, 0));

        ViewGroup picture = editor.findViewById(R.id.rl_main);
        int children = picture.getChildCount();
        tap(R.id.rec_sticker, 0);
        // One sticker tap must add exactly one child to rl_main.
        assertEquals(children + 1, picture.getChildCount());

        EditText text = editor.findViewById(R.id.edt_text);
        Typeface before = text.getTypeface();
        tap(R.id.rec_font, 1);
        // Typeface.createFromAsset gives a new object, so an identity check is enough to see the
        // font change.
        assertNotSame(before, text.getTypeface());

        RecyclerView filters = editor.findViewById(R.id.rec_filter);
        // 19 matches the size of the editor's filterList.
        assertEquals(19, filters.getAdapter().getItemCount());
        tap(R.id.rec_filter, 3);
        ImageView preview = (ImageView) filters.findViewHolderForAdapterPosition(3).itemView;
        assertNotNull(photo.getColorFilter());
        // The photo must carry the tapped preview's own ColorFilter object.
        assertSame(preview.getColorFilter(), photo.getColorFilter());
    }

    @Test
    public void saveWritesIntoTheAlbumAndOpensShare() {
        ((EditText) editor.findViewById(R.id.edt_text)).setText("Hello");
        editor.findViewById(R.id.btn_save).performClick();

        File album = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name));
        File[] saved = album.listFiles();
        // Exactly one file is expected, so the album must start empty in this test.
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        assertEquals(saved[0].getAbsolutePath(), Utils.filepath);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareImageActivity.class.getName(), share.getComponent().getClassName());

        // The share screen is built from the recorded intent and must show the saved image, and
        // the album screen must then drop its empty message.
        Activity shown = Robolectric.buildActivity(ShareImageActivity.class, share).setup().get();
        assertNotNull(((ImageView) shown.findViewById(R.id.img_show)).getDrawable());
        Activity albumScreen = Robolectric.buildActivity(MyAlbumActivity.class).setup().get();
        assertEquals(View.GONE, albumScreen.findViewById(R.id.txt_no_data).getVisibility());
    }

    private void touch(int action, float x, float y) {
        float[] point = {x, y};
        // Maps bitmap pixels to view coordinates through the image matrix, the reverse of
        // tracePhoto's inverse, so the test's positions are bitmap pixels.
        photo.getImageMatrix().mapPoints(point);
        long now = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, action, point[0], point[1], 0));
    }

    /** A traced line keeps what lies inside it; the rest turns transparent. A tap keeps all. */
    @Test
    public void tracingALineKeepsOnlyWhatIsInside() {
        // A down and up with no move must leave the photo whole, so (10, 10) is still blue.
        touch(MotionEvent.ACTION_DOWN, 50, 50);
        touch(MotionEvent.ACTION_UP, 50, 50);
        Bitmap tapped = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        assertEquals(Color.BLUE, tapped.getPixel(10, 10));

        // Outlines the square (50, 50) to (150, 150). The UP adds no point, and close() joins (50,
        // 150) back to (50, 50).
        touch(MotionEvent.ACTION_DOWN, 50, 50);
        touch(MotionEvent.ACTION_MOVE, 150, 50);
        touch(MotionEvent.ACTION_MOVE, 150, 150);
        touch(MotionEvent.ACTION_MOVE, 50, 150);
        touch(MotionEvent.ACTION_UP, 50, 150);

        Bitmap cut = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        // (100, 100) lies inside and stays blue, while (10, 10) and (190, 100) lie outside and
        // must be transparent.
        assertEquals(Color.BLUE, cut.getPixel(100, 100));
        assertEquals(Color.TRANSPARENT, cut.getPixel(10, 10));
        assertEquals(Color.TRANSPARENT, cut.getPixel(190, 100));
    }
}

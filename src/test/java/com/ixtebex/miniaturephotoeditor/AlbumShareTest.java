/*
 * Robolectric tests of the album and share screens. They write a small PNG into the album folder
 * and check that MyAlbumActivity lists it and that tapping it sets Utils.filepath and starts
 * ShareImageActivity. They also check that each share button sends an ACTION_SEND carrying a
 * FileProvider uri with read permission.
 */
package com.ixtebex.miniaturephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtebex.miniaturephotoeditor.Constant.Utils;
import com.ixtebex.miniaturephotoeditor.activtiy.MyAlbumActivity;
import com.ixtebex.miniaturephotoeditor.activtiy.ShareImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AlbumShareTest {
    /**
     * The same folder FreeCropActivity.save writes to, so a file written here is what
     * MyAlbumActivity lists.
     */
    private File album;

    @Before
    public void setUp() {
        TestImages.clearFileProviderRoots();
        album = new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    @Test
    public void emptyAlbumSaysSo() {
        // setup() drives create, start and resume, so the empty-album message has been decided
        // before the check.
        Activity activity = Robolectric.buildActivity(MyAlbumActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_no_data).getVisibility());
    }

    @Test
    public void albumShowsSavedFilesAndATapOpensShare() throws Exception {
        File saved = new File(album, "saved.png");
        // A 40x40 red PNG named saved.png in the album folder is the one file the grid should
        // show.
        TestImages.png(saved, 40, 40, Color.RED);

        Activity activity = Robolectric.buildActivity(MyAlbumActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.txt_no_data).getVisibility());
        RecyclerView grid = activity.findViewById(R.id.rec_all_data);
        assertEquals(1, grid.getAdapter().getItemCount());

        // The first laid-out child is the item for saved.png, the only file.
        View item = grid.getChildAt(0);
        ImageView art = item.findViewById(R.id.imag_my_art);
        // Glide decodes on its own threads and hands the drawable to the main looper.
        long limit = System.currentTimeMillis() + 10000;
        // Polls for up to ten seconds, idling the main looper every 20 ms so posted results get
        // delivered, and stops as soon as a drawable appears.
        while (art.getDrawable() == null && System.currentTimeMillis() < limit) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(art.getDrawable());

        // The click must write the file's absolute path into Utils.filepath before starting the
        // share screen.
        item.performClick();
        assertEquals(saved.getAbsolutePath(), Utils.filepath);
        assertEquals(ShareImageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Each target gets the image through the FileProvider, limited to its app. */
    @Test
    public void shareSendsTheImageToEachApp() throws Exception {
        File saved = new File(album, "saved.png");
        TestImages.png(saved, 40, 40, Color.RED);
        // ShareImageActivity reads the image from Utils.filepath, so the test sets it directly
        // before building the screen.
        Utils.filepath = saved.getAbsolutePath();

        Activity share = Robolectric.buildActivity(ShareImageActivity.class).setup().get();
        assertNotNull(((ImageView) share.findViewById(R.id.img_show)).getDrawable());

        // Parallel arrays: button i must produce an intent limited to packages[i], and null stands
        // for the generic share.
        int[] ids = {R.id.ivWhatsapp, R.id.ivFb, R.id.ivInsta, R.id.ivShare};
        String[] packages = {"com.whatsapp", "com.facebook.katana", "com.instagram.android", null};
        for (int i = 0; i < ids.length; i++) {
            share.findViewById(ids[i]).performClick();
            // Each click records one intent, and taking it here removes it so the next round sees
            // only the next click's intent.
            Intent send = shadowOf(share).getNextStartedActivity();
            // Only the generic share goes through a chooser; a missing target app must fail.
            if (packages[i] == null) {
                assertEquals(Intent.ACTION_CHOOSER, send.getAction());
                // The inner intent is taken out of the chooser so the same checks run on it.
                send = send.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            assertEquals(Intent.ACTION_SEND, send.getAction());
            // For the generic share this asserts a null package, meaning no single app is
            // targeted.
            assertEquals(packages[i], send.getPackage());
            // The receiving app can only open the content uri with this read grant.
            assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            // The authority must be the app's provider and the path must end with the file name,
            // so the uri points at saved.png.
            assertEquals("com.ixtebex.miniaturephotoeditor.provider", stream.getAuthority());
            assertTrue(stream.getPath().endsWith("/saved.png"));
        }
    }
}

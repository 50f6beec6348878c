/*
 * Robolectric tests of CropActivity on a picked 400x300 blue PNG. Done must store the crop in
 * Utils.crop_bitmap and start FreeCropActivity, each ratio row must give its own crop size and be
 * the only row marked, rotate must swap the image's sides, and Cancel or Back must close the
 * screen.
 */
package com.ixtebex.miniaturephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.isseiaoki.simplecropview.CropImageView;
import com.ixtebex.miniaturephotoeditor.Constant.Utils;
import com.ixtebex.miniaturephotoeditor.activtiy.CropActivity;
import com.ixtebex.miniaturephotoeditor.activtiy.FreeCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CropTest {
    private Activity crop;
    private CropImageView cropView;

    @Before
    public void pickA400x300Picture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // The picked file's uri goes into Utils before the activity is built, since CropActivity
        // loads from it during setup.
        Utils.selected_imageuri = TestImages.png(file, 400, 300, Color.BLUE);
        crop = Robolectric.buildActivity(CropActivity.class).setup().get();
        cropView = crop.findViewById(R.id.cropImageView);
    }

    @Test
    public void doneKeepsTheCropAndOpensTheEditor() {
        assertEquals(400, cropView.getImageBitmap().getWidth());
        // With 1:1 chosen, the largest square in a 400x300 image is 300x300, the size checked
        // after Done.
        crop.findViewById(R.id.lll_1_1).performClick();
        crop.findViewById(R.id.buttonDone).performClick();

        assertEquals(300, Utils.crop_bitmap.getWidth());
        assertEquals(300, Utils.crop_bitmap.getHeight());
        assertEquals(FreeCropActivity.class.getName(),
                shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
        assertTrue(crop.isFinishing());
    }

    /** Each row sets its own frame and is the only one marked. */
    @Test
    public void eachRatioRowSetsItsFrameAndMarksItself() {
        // Each row lists the click target, icon, label and expected crop width and height for the
        // 400x300 image. For example, 3:4 is limited by the 300 height, giving 300 x 3/4 = 225
        // wide, 9:16 gives 168.75, cut to 168, and 6:4 is limited by the 400 width, giving 266.
        int[][] rows = {
                {R.id.lll_free, R.id.ll_free, R.id.tv_free, 400, 300},
                {R.id.lll_Original, R.id.ll_Original, R.id.tv_Original, 400, 300},
                {R.id.lll_1_1, R.id.ll_1_1, R.id.tv_1_1, 300, 300},
                {R.id.lll_3_4, R.id.ll_3_4, R.id.tv_3_4, 225, 300},
                {R.id.lll_4_3, R.id.ll_4_3, R.id.tv_4_3, 400, 300},
                {R.id.lll_4_6, R.id.ll_4_6, R.id.tv_4_6, 200, 300},
                {R.id.lll_6_4, R.id.ll_6_4, R.id.tv_6_4, 400, 266},
                {R.id.lll_9_16, R.id.ll_9_16, R.id.tv_9_16, 168, 300},
                {R.id.lll_16_9, R.id.ll_16_9, R.id.tv_16_9, 400, 225},
        };
        for (int[] row : rows) {
            crop.findViewById(row[0]).performClick();
            Bitmap cropped = cropView.getCroppedBitmap();
            // Comparing as a "WxH" string shows both sides in one failure message.
            assertEquals(row[3] + "x" + row[4], cropped.getWidth() + "x" + cropped.getHeight());
            for (int[] other : rows) {
                // A black label and a colour filter on the icon mark the chosen row; every other
                // row must be white with no filter. The == compares the row arrays themselves.
                int expected = other == row ? Color.BLACK : Color.WHITE;
                assertEquals(expected, ((TextView) crop.findViewById(other[2])).getCurrentTextColor());
                assertEquals(other == row, ((ImageView) crop.findViewById(other[1])).getColorFilter() != null);
            }
        }
    }

    @Test
    public void rotateTurnsTheImageBothWays() {
        // 4:3 is chosen first so the frame ratio stays fixed through the rotation.
        crop.findViewById(R.id.lll_4_3).performClick();
        crop.findViewById(R.id.buttonRotateRight).performClick();
        // After one right turn the image is 300x400, and a 4:3 frame across 300 width is 300 x 3/4
        // = 225 high.
        assertEquals(300, cropView.getImageBitmap().getWidth());
        assertEquals(400, cropView.getImageBitmap().getHeight());
        assertEquals(225, cropView.getCroppedBitmap().getHeight());

        crop.findViewById(R.id.buttonRotateLeft).performClick();
        assertEquals(400, cropView.getImageBitmap().getWidth());
    }

    @Test
    public void cancelAndBackCloseTheScreen() {
        crop.findViewById(R.id.buttonCancel).performClick();
        assertTrue(crop.isFinishing());
        // Cancel must finish without starting any screen.
        assertNull(shadowOf(crop).getNextStartedActivity());

        // A fresh activity is needed because the first one is already finishing.
        Activity again = Robolectric.buildActivity(CropActivity.class).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }
}

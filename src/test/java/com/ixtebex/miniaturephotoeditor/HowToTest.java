/*
 * Robolectric test of the how-to screen: its pager must hold five pages, moving the pager to page
 * index 4 must move the indicator's selection to the same index, and clicking Skip must finish the
 * activity.
 */
package com.ixtebex.miniaturephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.ixtebex.miniaturephotoeditor.activtiy.HowToActivity;
import com.rd.PageIndicatorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HowToTest {

    @Test
    public void fivePagesWithAnIndicatorThatFollowsAndSkipCloses() {
        Activity howTo = Robolectric.buildActivity(HowToActivity.class).setup().get();
        ViewPager pager = howTo.findViewById(R.id.viewpager);
        PageIndicatorView indicator = howTo.findViewById(R.id.pageIndicatorView);
        assertEquals(5, pager.getAdapter().getCount());

        // Index 4 is the last of the five pages, so the indicator has to follow the pager all the
        // way to its far end.
        pager.setCurrentItem(4);
        assertEquals(4, indicator.getSelection());

        howTo.findViewById(R.id.txt_skip).performClick();
        assertTrue(howTo.isFinishing());
    }
}

package com.ixtebex.miniaturephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;


import com.ixtebex.miniaturephotoeditor.activtiy.Splash_sc_ad;
import com.ixtebex.miniaturephotoeditor.activtiy.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /** The app starts as a device starts it: from the manifest's launcher entry. */
    @Test
    public void launcherOpensSplashAndSkipOpensStart() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Splash_sc_ad.class.getName(), launch.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(Splash_sc_ad.class, launch).setup().get();
        splash.findViewById(R.id.btn_skip).performClick();

        assertTrue(splash.isFinishing());
        assertEquals(StartActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}

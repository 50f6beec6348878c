/*
 * Robolectric tests of the rating dialog that StartActivity raises through AppRater, reading and
 * seeding its state in the apprater preferences. Each pause and resume of the controller counts as
 * a launch: the dialog must appear on the fifth, each button must store its own flag, a stored
 * never must hold in a fresh process, and Rate must fall back to the web page when no store app
 * resolves.
 */
package com.ixtebex.miniaturephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import com.example.rate_lib.AppRater;
import com.ixtebex.miniaturephotoeditor.activtiy.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

    private static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE; the tests seed and read the rater's counts and flags through
        // this file.
        return RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
    }

    @Test
    public void theFifthLaunchAsksForARating() {
        // setup() counts as launch 1, so the loop below brings launches 2 to 4 with no dialog.
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        for (int launch = 2; launch <= 4; launch++) {
            controller.pause().resume();
        }
        assertNull(ShadowDialog.getLatestDialog());

        // The fifth resume must show the dialog with the app's title.
        controller.pause().resume();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Rate Miniature Photo Editor",
                ((TextView) dialog.findViewById(R.id.dialog_rating_title)).getText().toString());
    }

    /** Never, Later and Rate each store their own flag and clear the other two. */
    @Test
    public void eachButtonStoresItsFlag() {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        int[] buttons = {R.id.dialog_never, R.id.dialog_Remind_later, R.id.dialog_submit};
        String[] flags = {"never", "later", "rate"};
        for (int i = 0; i < buttons.length; i++) {
            // Clearing and seeding launch_count 4 makes the next resume the fifth, and it also
            // removes the flag stored in the previous round, which would otherwise stop the
            // dialog.
            prefs().edit().clear().putLong("launch_count", 4).commit();
            controller.pause().resume();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(buttons[i]).performClick();

            assertFalse(dialog.isShowing());
            for (int j = 0; j < flags.length; j++) {
                // The message names the flag, and each flag must be true exactly when its index
                // matches the clicked button.
                assertEquals(flags[j], i == j, prefs().getBoolean(flags[j], false));
            }
        }
        // Never and Later start nothing, so the next started activity is the store intent from
        // Rate.
        Intent store = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("market://details?id=com.ixtebex.miniaturephotoeditor", store.getDataString());
    }

    @Test
    public void neverIsKeptInANewProcess() {
        // Seven launches are past the threshold, yet the stored never must keep the dialog away.
        prefs().edit().putLong("launch_count", 7).putBoolean("never", true).commit();
        // A new process starts with no user action counted.
        ReflectionHelpers.setStaticField(AppRater.class, "userActionCount", 0);
        Robolectric.buildActivity(StartActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void withoutAStoreAppRateOpensTheWebPage() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // With checkActivities on, starting an intent that nothing resolves throws, so the market
        // intent fails and the web fallback is taken.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=com.ixtebex.miniaturephotoeditor"));
        // A fake browser is registered for the web intent only, making it the one intent that
        // resolves.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(start.getPackageManager()).addResolveInfoForIntent(web, browser);

        start.findViewById(R.id.img_rate).performClick();
        assertEquals(web.getData(), shadowOf(start).getNextStartedActivity().getData());
    }
}

/*
 * Robolectric tests of the entry flow: launcher to splash, splash to start screen, and each
 * start-screen control to the screen or system intent it opens. Started activities are recorded,
 * not launched, so each test reads the recorded intents through shadowOf. goOffline clears the
 * network where an offline path is tested. The static fields Utils.selected_imageuri and
 * Datas.is_from_dialog_back carry values between screens, so the tests assert on them directly.
 */
package com.ixtebex.miniaturephotoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import com.example.app_advertise.AddUtils_1.Datas;
import com.example.app_advertise.AddUtils_1.DialogActivity;
import com.ixtebex.miniaturephotoeditor.Constant.Utils;
import com.ixtebex.miniaturephotoeditor.activtiy.CropActivity;
import com.ixtebex.miniaturephotoeditor.activtiy.HowToActivity;
import com.ixtebex.miniaturephotoeditor.activtiy.MyAlbumActivity;
import com.ixtebex.miniaturephotoeditor.activtiy.Splash_sc_ad;
import com.ixtebex.miniaturephotoeditor.activtiy.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * getNextStartedActivity takes one recorded intent off the shadow's list, so each call reads a
     * different start. With none left it gives null, and this helper then throws
     * NullPointerException.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * With the active network info null, a check such as ConnectionDetector.isConnectingToInternet
     * returns false. Call this before the action whose path it should change.
     */
    private static void goOffline() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** The app starts as a device starts it, from the manifest's launcher entry; Skip goes on. */
    @Test
    public void launcherOpensSplashAndSkipOpensStart() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Splash_sc_ad.class.getName(), launch.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(Splash_sc_ad.class, launch).setup().get();
        splash.findViewById(R.id.btn_skip).performClick();

        assertTrue(splash.isFinishing());
        assertEquals(StartActivity.class.getName(), next(splash));
    }

    @Test
    public void backOnSplashOfflineOpensStartDirectly() {
        goOffline();
        Activity splash = Robolectric.buildActivity(Splash_sc_ad.class).setup().get();
        splash.onBackPressed();

        assertTrue(splash.isFinishing());
        assertEquals(StartActivity.class.getName(), next(splash));
    }

    @Test
    public void startAreaPicksAPictureAndOpensCrop() {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.rl_start).performClick();

        // startActivityForResult is recorded twice: as a result request, read here for request
        // code 1, and as a started intent, read next to inspect the chooser.
        ShadowActivity.IntentForResult pick = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(1, pick.requestCode);
        Intent chooser = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual request in EXTRA_INTENT, so the GET_CONTENT action and MIME
        // filter are read from there.
        Intent content = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
        assertArrayEquals(new String[]{"image/jpeg", "image/png"}, content.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));

        // The field is static and may still hold an earlier test's URI, so it is cleared to let
        // the null check prove that the cancel stored nothing.
        Utils.selected_imageuri = null;
        // receiveResult finds the pending request by this intent and calls onActivityResult with
        // request code 1.
        shadowOf(start).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertNull(Utils.selected_imageuri);
        assertNull(shadowOf(start).getNextStartedActivity());

        Uri picked = Uri.parse("file:///sdcard/picked.png");
        shadowOf(start).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, Utils.selected_imageuri);
        assertEquals(CropActivity.class.getName(), next(start));
    }

    @Test
    public void albumAndHowToOpenTheirScreensOnlineAndOffline() {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.img_my_album).performClick();
        assertEquals(MyAlbumActivity.class.getName(), next(start));

        goOffline();
        start.findViewById(R.id.txt_howto).performClick();
        assertEquals(HowToActivity.class.getName(), next(start));
    }

    @Test
    public void rateOpensTheStorePageOfThisApp() {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.img_rate).performClick();

        Intent store = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The expected URI fixes the package id, so changing the application id fails this test.
        assertEquals("market://details?id=com.ixtebex.miniaturephotoeditor", store.getDataString());
    }

    @Test
    public void shareOffersTheRecommendation() {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.img_share).performClick();

        Intent chooser = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("Let me recommend you this application"));
        // The newline after the id requires the store link to end its line, so any text right
        // after the id fails.
        assertTrue(text.contains("details?id=com.ixtebex.miniaturephotoeditor\n"));
    }

    @Test
    public void backAsksToExitAndConfirmingClosesStart() {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity start = controller.get();
        // Back does not finish the start screen; it only starts DialogActivity, and the answer
        // given there decides what happens.
        start.onBackPressed();
        assertFalse(start.isFinishing());
        Intent ask = shadowOf(start).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), ask.getComponent().getClassName());

        // Starting DialogActivity did not launch it, so it is built from the recorded intent. Its
        // onCreate shows the dialog, so that dialog is the latest AlertDialog.
        Activity dialogActivity = Robolectric.buildActivity(DialogActivity.class, ask).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks through a Handler message, so the listener that sets
        // the flag and finishes runs only once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogActivity.isFinishing());
        assertTrue(Datas.is_from_dialog_back);

        // Pause then resume brings the start screen back after the dialog. On resume it must see
        // the flag, finish, and clear the flag.
        controller.pause().resume();
        assertTrue(start.isFinishing());
        assertFalse(Datas.is_from_dialog_back);
    }
}

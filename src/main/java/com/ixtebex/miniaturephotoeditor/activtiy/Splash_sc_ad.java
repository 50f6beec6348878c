/*
 * Shows a full-screen, portrait splash screen with a native ad in the rl_ad container, and moves
 * on to StartActivity when the skip button or back is pressed. callHome finishes this screen. When
 * a connection is reported, it hands the StartActivity launch to Intertial_44.AdShowQue; otherwise
 * it starts that activity directly. It then sets the shared
 * advertise_constants.is_activity_changed flag. onResume uses that flag: if it is set, the
 * activity finishes and the flag is reset to false.
 */
package com.ixtebex.miniaturephotoeditor.activtiy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.example.app_advertise.AddUtils_1.All_Banner_Data;
import com.example.app_advertise.AddUtils_1.Click_advertise;
import com.example.app_advertise.AddUtils_1.ConnectionDetector;
import com.example.app_advertise.AddUtils_1.Intertial_44;
import com.example.app_advertise.AddUtils_1.Native_11;
import com.example.app_advertise.AddUtils_1.advertise_constants;
import com.ixtebex.miniaturephotoeditor.R;

public class Splash_sc_ad extends AppCompatActivity {
    RelativeLayout rl_ad;
    Button btn_skip;
    ConnectionDetector cd;
    LinearLayout.LayoutParams ll;

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android throws once
        // content has been added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_sc_ad);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        cd = new ConnectionDetector(Splash_sc_ad.this);
        rl_ad = findViewById(R.id.rl_ad);
        btn_skip = findViewById(R.id.btn_skip);

        btn_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callHome();
            }
        });

        // The splash native count is copied into the shared All_Banner_Data field before Native_11
        // is built, because the constructor reads that field.
        All_Banner_Data.ads_count_native = Click_advertise.splashsc_sd_native;

        // The instance is not kept. Its constructor gets this activity and rl_ad in both container
        // slots.
        new Native_11(
                0,
                Splash_sc_ad.this,
                rl_ad, rl_ad,
                All_Banner_Data.ads_count_native,
                true);
    }


    public void callHome() {

        // finish() only marks the activity to close after this callback returns, so the launches
        // below still run from this context.
        finish();
        All_Banner_Data.ads_count_Inter = Click_advertise.splash_sc_ad_inter;
        // Both branches lead to StartActivity. The connected branch lets AdShowQue start it, and
        // the offline branch only starts it if some activity resolves the intent.
        if (cd.isConnectingToInternet()) {
            Intertial_44.AdShowQue(
                    0,
                    Splash_sc_ad.this,
                    Splash_sc_ad.this,
                    StartActivity.class,
                    "",
                    All_Banner_Data.ads_count_Inter);
        } else {
            Intent homeIntent = new Intent(this, StartActivity.class);
            if (homeIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(homeIntent);
            }
        }
        // The flag is set on both branches. The onResume check below then closes this screen if it
        // comes back to the foreground.
        advertise_constants.is_activity_changed = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset after finishing, so a later resume does not match on a stale value.
        if (advertise_constants.is_activity_changed) {
            finish();
            advertise_constants.is_activity_changed = false;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed() finishes the activity, and callHome still runs afterwards, so back
        // also leads to StartActivity.
        callHome();
    }
}

/*
 * Home screen: shows a native ad and offers buttons to pick an image, rate, share, open the album,
 * or read the how-to. Picking an image opens a chooser for JPEG/PNG content. The returned URI is
 * stored in the static Utils.selected_imageuri, and then CropActivity opens. The moves to
 * MyAlbumActivity, HowToActivity and CropActivity all follow one pattern: call AppRater.goes(),
 * copy the interstitial count into All_Banner_Data, then call AdShowQue when connected or
 * startActivity directly when not. Back opens DialogActivity. onResume finishes this screen when
 * either Datas flag is set, then calls AppRater.app_launched.
 */
package com.ixtebex.miniaturephotoeditor.activtiy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.app_advertise.AddUtils_1.All_Banner_Data;
import com.example.app_advertise.AddUtils_1.Click_advertise;
import com.example.app_advertise.AddUtils_1.ConnectionDetector;
import com.example.app_advertise.AddUtils_1.Datas;
import com.example.app_advertise.AddUtils_1.DialogActivity;
import com.example.app_advertise.AddUtils_1.Intertial_44;
import com.example.app_advertise.AddUtils_1.Native_11;
import com.example.app_advertise.AddUtils_1.advertise_constants;
import com.example.rate_lib.AppRater;
import com.ixtebex.miniaturephotoeditor.Constant.Utils;
import com.ixtebex.miniaturephotoeditor.R;

public class StartActivity extends AppCompatActivity {
    private static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";

    private static final int REQUEST_SELECT_PICTURE_FOR_FRAGMENT = 0x02;

    /**
     * This is the request code passed to startActivityForResult in openGallery and matched in
     * onActivityResult. Its value of 1 ties the two together.
     */
    private int requestMode = 1;
    RelativeLayout rl_start;

    ImageView img_rate, img_share, img_my_album;
    TextView txt_howto;
    RelativeLayout rl_ad;
    ConnectionDetector cd;
    Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);

        cd = new ConnectionDetector(StartActivity.this);

        // adname must be non-null here. When it matches Fb_Inter (ignoring case), the pending
        // interstitial is shown and adname becomes "b". The same check then does not match on a
        // later onCreate unless adname is set back.
        if (advertise_constants.adname.equalsIgnoreCase(advertise_constants.Fb_Inter)) {
            Intertial_44.FbInterstitialAd.show();
            advertise_constants.adname = "b";
        }

        rl_ad = findViewById(R.id.rl_ad);

        // The count has to be written before Native_11 is constructed, because the constructor is
        // given this shared value.
        All_Banner_Data.ads_count_native = Click_advertise.splashsc_sd_native;

        new Native_11(
                0,
                StartActivity.this,
                rl_ad, rl_ad,
                All_Banner_Data.ads_count_native,
                true);

        rl_start = findViewById(R.id.rl_start);
        img_rate = findViewById(R.id.img_rate);
        img_share = findViewById(R.id.img_share);
        img_my_album = findViewById(R.id.img_my_album);
        txt_howto = findViewById(R.id.txt_howto);

        // The start area calls AppRater.goes() first, then opens the picker. The crop screen is
        // reached only through the picker result.
        rl_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppRater.goes();
                openGallery();
            }
        });
        img_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRater.rate(StartActivity.this);
            }
        });
        img_share.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                String shareMessage = "\nLet me recommend you this application\n\n";
                // The body is a store link built from this app's package id, followed by blank
                // lines.
                shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                // createChooser shows the app picker every time, instead of reusing a default
                // share target.
                startActivity(Intent.createChooser(shareIntent, "choose one"));
            }
        });

        img_my_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRater.goes();
                // Album and how-to reuse the splash interstitial count, as the crop navigation
                // does.
                All_Banner_Data.ads_count_Inter = Click_advertise.splash_sc_ad_inter;
                if (cd.isConnectingToInternet()) {
                    Intertial_44.AdShowQue(
                            0,
                            StartActivity.this,
                            StartActivity.this,
                            MyAlbumActivity.class,
                            "",
                            All_Banner_Data.ads_count_Inter);
                } else {
                    // Offline, the activity is started only if the intent resolves, so nothing
                    // happens if it does not.
                    Intent homeIntent = new Intent(StartActivity.this, MyAlbumActivity.class);
                    if (homeIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity(homeIntent);
                    }
                }

            }
        });
        txt_howto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRater.goes();
                All_Banner_Data.ads_count_Inter = Click_advertise.splash_sc_ad_inter;
                if (cd.isConnectingToInternet()) {
                    Intertial_44.AdShowQue(
                            0,
                            StartActivity.this,
                            StartActivity.this,
                            HowToActivity.class,
                            "",
                            All_Banner_Data.ads_count_Inter);
                } else {
                    Intent homeIntent = new Intent(StartActivity.this, HowToActivity.class);
                    if (homeIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity(homeIntent);
                    }
                }
            }
        });
    }

    private void openGallery() {

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
        }

        // The request code is requestMode (1), so onActivityResult only handles the picker reply
        // when the codes match.
        startActivityForResult(
                Intent.createChooser(intent, getString(R.string.label_select_picture)),
                requestMode);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks and replies to other request codes fall through with no action.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == requestMode) {
                // CropActivity is launched with no extras, so this static field is the only path
                // the chosen URI takes to it.
                Utils.selected_imageuri = data.getData();

                AppRater.goes();
                All_Banner_Data.ads_count_Inter = Click_advertise.splash_sc_ad_inter;
                if (cd.isConnectingToInternet()) {
                    Intertial_44.AdShowQue(
                            0,
                            StartActivity.this,
                            StartActivity.this,
                            CropActivity.class,
                            "",
                            All_Banner_Data.ads_count_Inter);
                } else {
                    Intent homeIntent = new Intent(StartActivity.this, CropActivity.class);
                    if (homeIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity(homeIntent);
                    }
                }


            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The two flags are checked separately. If both are set, both are cleared and finish() is
        // called for each.
        if (Datas.is_from_dialog_back) {
            Datas.is_from_dialog_back = false;
            AppRater.dismiss();
            finish();

        }
        if (Datas.is_from_back) {
            Datas.is_from_back = false;
            AppRater.dismiss();
            finish();
        }

        // This runs on every resume, including right after finish() above, with the app icon and
        // name as arguments.
        AppRater
                .app_launched(StartActivity.this, getResources().getDrawable(R.drawable.icon), getResources().getString(R.string.app_name));
    }

    @Override
    public void onBackPressed() {
        // Back does not finish this activity. It only opens DialogActivity on top.
        Intent i = new Intent(StartActivity.this, DialogActivity.class);
        startActivity(i);
    }
}

/*
 * Lets the user crop the image at Utils.selected_imageuri and hands the result on through the
 * shared static Utils.crop_bitmap. onCreate loads the decoded bitmap into a CropImageView.
 * bindViews wires the nine ratio rows and four toolbar buttons to onClick. onClick then changes
 * the crop mode, rotates the image, or on Done stores the crop and moves to FreeCropActivity. The
 * ratio rows share one highlight scheme: manageColorFilter resets every icon and label, then the
 * caller marks the chosen one black. bindViews must run before any click or reset, since every
 * view field starts null.
 */
package com.ixtebex.miniaturephotoeditor.activtiy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.app_advertise.AddUtils_1.All_Banner_Data;
import com.example.app_advertise.AddUtils_1.Banner_11;
import com.example.app_advertise.AddUtils_1.Click_advertise;
import com.example.app_advertise.AddUtils_1.ConnectionDetector;
import com.example.app_advertise.AddUtils_1.Intertial_44;
import com.example.app_advertise.AddUtils_1.advertise_constants;
import com.example.rate_lib.AppRater;
import com.isseiaoki.simplecropview.CropImageView;
import com.ixtebex.miniaturephotoeditor.Constant.Utils;
import com.ixtebex.miniaturephotoeditor.R;

public class CropActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds the loaded image and produces the cropped bitmap; assigned in bindViews.
     */
    CropImageView mCropView;
    /**
     * The ll_ icons, lll_ rows and tv_ labels come in matching sets of nine, one per crop ratio.
     * Only the lll_ rows take clicks; the icons and labels are recolored to show which ratio is
     * selected.
     */
    private ImageView ll_free, ll_Original, ll_1_1, ll_3_4, ll_4_3, ll_4_6, ll_6_4, ll_9_16, ll_16_9;
    private LinearLayout lll_free, lll_Original, lll_1_1, lll_3_4, lll_4_3, lll_4_6, lll_6_4, lll_9_16, lll_16_9;
    private TextView tv_free, tv_Original, tv_1_1, tv_3_4, tv_4_3, tv_4_6, tv_6_4, tv_9_16, tv_16_9;
    /**
     * bitmap holds the decoded source image and bmp the last crop taken on Done.
     */
    private Bitmap bitmap, bmp;
    private ImageView buttonDone, buttonCancel, buttonRotateLeft, buttonRotateRight;
    /**
     * Checked on Done to choose between the ad queue and a direct start of FreeCropActivity.
     */
    ConnectionDetector cd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on and hides the status bar while this activity is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_crop);
        cd = new ConnectionDetector(this);

        // When the shared advertise_constants.adname matches Fb_Inter, calls show on
        // Intertial_44.FbInterstitialAd and then sets adname to "b". The other activities run the
        // same check on that static value.
        if (advertise_constants.adname.equalsIgnoreCase(advertise_constants.Fb_Inter)) {
            Intertial_44.FbInterstitialAd.show();
            advertise_constants.adname = "b";
        }


        // Runs outside the try below, so the banner is set up even if binding or decoding later
        // fails.
        Addbind();

        // Any Exception or Error from binding views or decoding is caught and ignored. The
        // activity then stays open with whatever was set before the failure, possibly an empty
        // crop view.
        try {
            bindViews();
            // Decodes the full image through the content resolver. A null or unreadable
            // Utils.selected_imageuri throws here and ends in the catch below.
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Utils.selected_imageuri);
            // Sets the bitmap only when the view holds none yet, so an image already in the view
            // is not replaced.
            if (mCropView.getImageBitmap() == null) {
                mCropView.setImageBitmap(bitmap);
            }

        } catch (Error | Exception e) {
        }

    }

    /**
     * Copies Click_advertise.splash_sc_sd_banner into the shared All_Banner_Data.ads_count_BANNER
     * before building the banner with it. The banner is not kept; only its construction is used.
     */
    private void Addbind() {
        RelativeLayout rl_ad = findViewById(R.id.BannerContainer);
        All_Banner_Data.ads_count_BANNER = Click_advertise.splash_sc_sd_banner;
        new Banner_11(0, this, rl_ad, All_Banner_Data.ads_count_BANNER);

    }

    /**
     * Looks up every view and registers this activity as the listener for the ratio rows and
     * toolbar buttons, then makes free mode the default. onClick and manageColorFilter use these
     * fields without null checks, so this must run first.
     */
    private void bindViews() {
        mCropView = findViewById(R.id.cropImageView);
        lll_free = findViewById(R.id.lll_free);
        lll_free.setOnClickListener(this);
        lll_Original = findViewById(R.id.lll_Original);
        lll_Original.setOnClickListener(this);
        lll_1_1 = findViewById(R.id.lll_1_1);
        lll_1_1.setOnClickListener(this);
        lll_3_4 = findViewById(R.id.lll_3_4);
        lll_3_4.setOnClickListener(this);
        lll_4_3 = findViewById(R.id.lll_4_3);
        lll_4_3.setOnClickListener(this);
        lll_4_6 = findViewById(R.id.lll_4_6);
        lll_4_6.setOnClickListener(this);
        lll_6_4 = findViewById(R.id.lll_6_4);
        lll_6_4.setOnClickListener(this);
        lll_9_16 = findViewById(R.id.lll_9_16);
        lll_9_16.setOnClickListener(this);
        lll_16_9 = findViewById(R.id.lll_16_9);
        lll_16_9.setOnClickListener(this);

        ll_free = findViewById(R.id.ll_free);
        ll_Original = findViewById(R.id.ll_Original);
        ll_1_1 = findViewById(R.id.ll_1_1);
        ll_3_4 = findViewById(R.id.ll_3_4);
        ll_4_3 = findViewById(R.id.ll_4_3);
        ll_4_6 = findViewById(R.id.ll_4_6);
        ll_6_4 = findViewById(R.id.ll_6_4);
        ll_9_16 = findViewById(R.id.ll_9_16);
        ll_16_9 = findViewById(R.id.ll_16_9);

        tv_free = findViewById(R.id.tv_free);
        tv_Original = findViewById(R.id.tv_Original);
        tv_1_1 = findViewById(R.id.tv_1_1);
        tv_3_4 = findViewById(R.id.tv_3_4);
        tv_4_3 = findViewById(R.id.tv_4_3);
        tv_4_6 = findViewById(R.id.tv_4_6);
        tv_6_4 = findViewById(R.id.tv_6_4);
        tv_9_16 = findViewById(R.id.tv_9_16);
        tv_16_9 = findViewById(R.id.tv_16_9);

        // Uses the same reset-then-highlight steps as the lll_free case in onClick, so the screen
        // opens with free mode shown as chosen.
        manageColorFilter();
        ll_free.setColorFilter(getResources().getColor(R.color.black));
        tv_free.setTextColor(getResources().getColor(R.color.black));
        mCropView.setCropMode(CropImageView.CropMode.FREE);
        buttonDone = findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(this);
        buttonCancel = findViewById(R.id.buttonCancel);
        buttonCancel.setOnClickListener(this);
        buttonRotateLeft = findViewById(R.id.buttonRotateLeft);
        buttonRotateLeft.setOnClickListener(this);
        buttonRotateRight = findViewById(R.id.buttonRotateRight);
        buttonRotateRight.setOnClickListener(this);
    }

    /**
     * Closes the screen without touching Utils.crop_bitmap, the same as Cancel.
     */
    @Override
    public void onBackPressed() {

        finish();
    }

    @Override
    public void onClick(View view) {
        // One catch covers every button, so a failed rotate or crop ends the click without any
        // message.
        try {
            switch (view.getId()) {
                case R.id.buttonRotateLeft:
                    // Rotate left and rotate right pass opposite quarter-turn constants to the
                    // same rotateImage call.
                    mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                    break;

                case R.id.buttonRotateRight:
                    mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    break;

                case R.id.buttonDone:
                    // The crop reaches FreeCropActivity only through the static Utils.crop_bitmap,
                    // since neither start path below puts extras on an intent.
                    bmp = mCropView.getCroppedBitmap();
                    Utils.crop_bitmap = bmp;

                    AppRater. goes();
                    // Copies Click_advertise.splash_sc_ad_inter into the shared
                    // All_Banner_Data.ads_count_Inter. When online, that value goes to
                    // Intertial_44.AdShowQue with FreeCropActivity as the target class.
                    All_Banner_Data.ads_count_Inter = Click_advertise.splash_sc_ad_inter;
                    if (cd.isConnectingToInternet()) {
                        Intertial_44.AdShowQue(0, this, this, FreeCropActivity.class, "", All_Banner_Data.ads_count_Inter);
                    } else {
                        // Offline, FreeCropActivity starts directly. The resolveActivity guard
                        // means nothing starts if no activity matches the intent.
                        Intent intent = new Intent(CropActivity.this, FreeCropActivity.class);
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    }
                    // Finishes on both paths, so pressing back on the next screen does not return
                    // here.
                    finish();
                    break;

                case R.id.buttonCancel:
                    finish();
                    break;

                // Each ratio case first resets every highlight with manageColorFilter, then marks
                // its own icon and label black. Reversing that order would wipe out the new
                // highlight.
                case R.id.lll_free:
                    manageColorFilter();
                    ll_free.setColorFilter(getResources().getColor(R.color.black));
                    tv_free.setTextColor(getResources().getColor(R.color.black));
                    mCropView.setCropMode(CropImageView.CropMode.FREE);
                    break;

                case R.id.lll_Original:
                    manageColorFilter();
                    ll_Original.setColorFilter(getResources().getColor(R.color.black));
                    tv_Original.setTextColor(getResources().getColor(R.color.black));
                    // The Original row uses FIT_IMAGE mode instead of a fixed ratio.
                    mCropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                    break;

                case R.id.lll_1_1:
                    manageColorFilter();
                    ll_1_1.setColorFilter(getResources().getColor(R.color.black));
                    tv_1_1.setTextColor(getResources().getColor(R.color.black));
                    mCropView.setCropMode(CropImageView.CropMode.SQUARE);
                    break;

                case R.id.lll_3_4:
                    manageColorFilter();
                    ll_3_4.setColorFilter(getResources().getColor(R.color.black));
                    tv_3_4.setTextColor(getResources().getColor(R.color.black));
                    mCropView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                    break;

                case R.id.lll_4_3:
                    manageColorFilter();
                    ll_4_3.setColorFilter(getResources().getColor(R.color.black));
                    tv_4_3.setTextColor(getResources().getColor(R.color.black));
                    mCropView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                    break;

                case R.id.lll_4_6:
                    manageColorFilter();
                    ll_4_6.setColorFilter(getResources().getColor(R.color.black));
                    tv_4_6.setTextColor(getResources().getColor(R.color.black));
                    // 4:6 and 6:4 have no named mode, so they use setCustomRatio with width then
                    // height, e.g. 4 wide by 6 tall.
                    mCropView.setCustomRatio(4, 6);
                    break;

                case R.id.lll_6_4:
                    manageColorFilter();
                    ll_6_4.setColorFilter(getResources().getColor(R.color.black));
                    tv_6_4.setTextColor(getResources().getColor(R.color.black));
                    mCropView.setCustomRatio(6, 4);
                    break;

                case R.id.lll_9_16:
                    manageColorFilter();
                    ll_9_16.setColorFilter(getResources().getColor(R.color.black));
                    tv_9_16.setTextColor(getResources().getColor(R.color.black));
                    mCropView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                    break;

                case R.id.lll_16_9:
                    manageColorFilter();
                    ll_16_9.setColorFilter(getResources().getColor(R.color.black));
                    tv_16_9.setTextColor(getResources().getColor(R.color.black));
                    mCropView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                    break;
            }


        } catch (Exception | Error e) {

        }
    }

    /**
     * Returns all nine icons to no tint and all nine labels to white, the unselected look. Callers
     * then highlight exactly one.
     */
    private void manageColorFilter() {

        ll_free.setColorFilter(null);
        ll_Original.setColorFilter(null);
        ll_1_1.setColorFilter(null);
        ll_3_4.setColorFilter(null);
        ll_4_3.setColorFilter(null);
        ll_4_6.setColorFilter(null);
        ll_6_4.setColorFilter(null);
        ll_9_16.setColorFilter(null);
        ll_16_9.setColorFilter(null);

        tv_free.setTextColor(getResources().getColor(R.color.white));
        tv_Original.setTextColor(getResources().getColor(R.color.white));
        tv_1_1.setTextColor(getResources().getColor(R.color.white));
        tv_3_4.setTextColor(getResources().getColor(R.color.white));
        tv_4_3.setTextColor(getResources().getColor(R.color.white));
        tv_4_6.setTextColor(getResources().getColor(R.color.white));
        tv_6_4.setTextColor(getResources().getColor(R.color.white));
        tv_9_16.setTextColor(getResources().getColor(R.color.white));
        tv_16_9.setTextColor(getResources().getColor(R.color.white));
    }

}

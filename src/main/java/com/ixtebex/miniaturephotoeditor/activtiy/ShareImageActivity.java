/*
 * Shows the image at Utils.filepath and shares it either to one fixed app package or through the
 * system chooser. onCreate builds a single URI for that file: a FileProvider content URI above
 * Android M, a file URI otherwise. Every button in onClick sends that URI as EXTRA_STREAM of an
 * ACTION_SEND intent with read permission granted. Utils.filepath must hold a path before this
 * screen starts, since both the preview and the URI come from it.
 */
package com.ixtebex.miniaturephotoeditor.activtiy;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.example.app_advertise.AddUtils_1.All_Banner_Data;
import com.example.app_advertise.AddUtils_1.ConnectionDetector;
import com.example.app_advertise.AddUtils_1.Intertial_44;
import com.example.app_advertise.AddUtils_1.Native_banner_1;
import com.example.app_advertise.AddUtils_1.advertise_constants;
import com.ixtebex.miniaturephotoeditor.Constant.Utils;
import com.ixtebex.miniaturephotoeditor.R;

import java.io.File;

public class ShareImageActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Three cards target a fixed package; ivShare opens the chooser.
     */
    CardView ivFb, ivInsta, ivWhatsapp, ivShare;
    ImageView img_show;
    Intent intent;
    /**
     * Built once in onCreate and reused by every share button.
     */
    Uri outputFileUri;
    File imageFile;
    ConnectionDetector cd;
    RelativeLayout rl_ad;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);

        cd = new ConnectionDetector(this);

        if (advertise_constants.adname.equalsIgnoreCase(advertise_constants.Fb_Inter)) {
            Intertial_44.FbInterstitialAd.show();
            advertise_constants.adname = "b";
        }


        rl_ad = findViewById(R.id.rl_ad);
        // Increments the shared ads_count_native_banner rather than resetting it, so each visit
        // passes the next value, e.g. 3 becomes 4.
        All_Banner_Data.ads_count_native_banner++;
        new Native_banner_1(0, this, rl_ad, All_Banner_Data.ads_count_native_banner);


        img_show = this.findViewById(R.id.img_show);
        img_show.setImageURI(Uri.parse(Utils.filepath));

        // The preview above and this File both come from the same Utils.filepath string.
        imageFile = new File(Utils.filepath);

        ivWhatsapp = findViewById(R.id.ivWhatsapp);
        ivFb = findViewById(R.id.ivFb);
        ivShare = findViewById(R.id.ivShare);
        ivInsta = findViewById(R.id.ivInsta);

        ivWhatsapp.setOnClickListener(this);
        ivFb.setOnClickListener(this);
        ivInsta.setOnClickListener(this);
        ivShare.setOnClickListener(this);

        // Above M, a content URI is built from the provider authority, which must match the
        // authority declared for the FileProvider in the manifest. M and below use the raw file
        // URI.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            outputFileUri = FileProvider.getUriForFile(ShareImageActivity.this,
                    "com.ixtebex.miniaturephotoeditor.provider", imageFile);
        } else {
            outputFileUri = Uri.fromFile(imageFile);
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivWhatsapp:
                // The intent field is shared by two cases and replaced on each click.
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, outputFileUri);
                intent.setPackage("com.whatsapp");

                String packageName = getPackageName();

                // Only the WhatsApp share adds a store link, built from this app's package name,
                // e.g. ...details?id=com.ixtebex.miniaturephotoeditor.
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + packageName);
                // Lets the receiving app read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // Each package-targeted share catches ActivityNotFoundException, thrown when no
                // activity in that package takes the intent, and shows a toast instead.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "WhatsApp have not been installed.", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.ivFb:
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, outputFileUri);
                intent.setPackage("com.facebook.katana");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Facebook have not been installed.", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.ivInsta:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, outputFileUri);
                shareIntent.setPackage("com.instagram.android");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(shareIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Instagram have not been installed.", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.ivShare:
                Intent shareIntent2 = new Intent(Intent.ACTION_SEND);
                shareIntent2.setType("image/jpeg");
                shareIntent2.putExtra(Intent.EXTRA_STREAM, outputFileUri);
                shareIntent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent2, "Share Image"));

                break;


        }
    }


    /**
     * Only finishes; Utils.filepath stays set.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}

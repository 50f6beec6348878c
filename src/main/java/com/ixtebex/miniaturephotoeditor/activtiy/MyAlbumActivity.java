/*
 * Lists the files in a folder named after the app_name string on external storage, as a two-column
 * grid, and opens ShareImageActivity for the tapped file. LoadData rebuilds arrayCreation from
 * that folder and shows a no-data text when it is empty. Otherwise it sets a MyAlbumAdapter whose
 * click callback writes the chosen path to the static Utils.filepath before leaving.
 */
package com.ixtebex.miniaturephotoeditor.activtiy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.app_advertise.AddUtils_1.All_Banner_Data;
import com.example.app_advertise.AddUtils_1.Click_advertise;
import com.example.app_advertise.AddUtils_1.ConnectionDetector;
import com.example.app_advertise.AddUtils_1.Intertial_44;
import com.example.app_advertise.AddUtils_1.Native_banner_1;
import com.example.app_advertise.AddUtils_1.advertise_constants;
import com.ixtebex.miniaturephotoeditor.Constant.Utils;
import com.ixtebex.miniaturephotoeditor.R;
import com.ixtebex.miniaturephotoeditor.adapter.MyAlbumAdapter;
import com.ixtebex.miniaturephotoeditor.other.Creation;

import java.io.File;
import java.util.ArrayList;

public class MyAlbumActivity extends AppCompatActivity {
    RelativeLayout rl_ad;
    RecyclerView rec_all_data;
    /**
     * Cleared and refilled by LoadData; the click callback reads it by the adapter position.
     */
    ArrayList<Creation> arrayCreation = new ArrayList<>();
    MyAlbumAdapter creationAdapter;
    TextView txt_no_data;
    ConnectionDetector cd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_album);
        cd = new ConnectionDetector(this);

        // Same adname check as the other activities: when adname matches Fb_Inter, calls show on
        // Intertial_44.FbInterstitialAd and then sets adname to "b".
        if (advertise_constants.adname.equalsIgnoreCase(advertise_constants.Fb_Inter)) {
            Intertial_44.FbInterstitialAd.show();
            advertise_constants.adname = "b";
        }


        rl_ad = findViewById(R.id.rl_ad);
        // Resets the shared ads_count_native_banner from Click_advertise.native_banner, whereas
        // ShareImageActivity increments it.
        All_Banner_Data.ads_count_native_banner = Click_advertise.native_banner;
        new Native_banner_1(0, this, rl_ad, All_Banner_Data.ads_count_native_banner);

        rec_all_data = findViewById(R.id.rec_all_data);
        txt_no_data = findViewById(R.id.txt_no_data);
        rec_all_data.setHasFixedSize(true);
        // Two columns per row.
        rec_all_data.setLayoutManager(new GridLayoutManager(this, 2));

        LoadData();


    }

    public void LoadData() {

        try {
            arrayCreation.clear();
            // The folder is the external storage root plus the app_name string. mkdirs creates it
            // on first run so that listFiles has a directory to read.
            File exportDir = Environment.getExternalStorageDirectory();
            File file = new File(exportDir.getAbsolutePath() + "/" + this.getResources().getString(R.string.app_name));
            file.mkdirs();
            // If listFiles returns null, the loop throws and the catch leaves the list empty and
            // the no-data text unchanged.
            File[] listFile = file.listFiles();
            // Every entry becomes a Creation, with no filter on file type, in the order listFiles
            // returns them.
            for (int f = 0; f < listFile.length; f++) {
                Creation creation = new Creation();
                creation.setFile(listFile[f]);
                arrayCreation.add(creation);
            }
            if (arrayCreation.size() == 0) {
                txt_no_data.setVisibility(View.VISIBLE);
            } else {
                txt_no_data.setVisibility(View.GONE);

                creationAdapter = new MyAlbumAdapter(arrayCreation, this, new MyAlbumAdapter.ArtClickListener() {
                    @Override
                    public void onitemclick(int position) {
                        // The path is handed on through the static Utils.filepath, which
                        // ShareImageActivity reads in onCreate; no intent extra is used.
                        Utils.filepath = arrayCreation.get(position).getFile().getAbsolutePath();

                        All_Banner_Data.ads_count_Inter = Click_advertise.splash_sc_ad_inter;
                        // Online, the ad queue gets ShareImageActivity as its target; offline,
                        // that activity starts directly if it resolves. This screen stays open,
                        // unlike CropActivity after Done.
                        if (cd.isConnectingToInternet()) {
                            Intertial_44.AdShowQue(0, MyAlbumActivity.this, MyAlbumActivity.this, ShareImageActivity.class, "", All_Banner_Data.ads_count_Inter);
                        } else {
                            Intent intent = new Intent(MyAlbumActivity.this, ShareImageActivity.class);
                            if (intent.resolveActivity(getPackageManager()) != null) {
                                startActivity(intent);
                            }
                        }
                    }
                });
                rec_all_data.setAdapter(creationAdapter);

            }
        } catch (Exception e) {
        }
    }


    @Override
    public void onBackPressed() {
        finish();
    }
}

/*
 * onCreate takes Utils.crop_bitmap as the working photo, fills the background, sticker, font and
 * filter lists from the assets, and wires each list's clicks to a change inside rl_main. Touches
 * on img_photo go to tracePhoto, which gathers one gesture into path and, on lift, swaps photo for
 * the cutOut result, so cuts add up. save flattens rl_main into a JPEG, stores its path in
 * Utils.filepath and only then leaves for ShareImageActivity. Utils.crop_bitmap must be set before
 * this screen starts.
 */
package com.ixtebex.miniaturephotoeditor.activtiy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.app_advertise.AddUtils_1.All_Banner_Data;
import com.example.app_advertise.AddUtils_1.Click_advertise;
import com.example.app_advertise.AddUtils_1.ConnectionDetector;
import com.example.app_advertise.AddUtils_1.Intertial_44;
import com.ixtebex.miniaturephotoeditor.Constant.Utils;
import com.ixtebex.miniaturephotoeditor.R;
import com.ixtebex.miniaturephotoeditor.adapter.BGAdapter;
import com.ixtebex.miniaturephotoeditor.adapter.FilterAdapter;
import com.ixtebex.miniaturephotoeditor.adapter.FontAdapter;
import com.ixtebex.miniaturephotoeditor.adapter.StickerAdapter;
import com.ixtebex.miniaturephotoeditor.other.ColorModel;
import com.ixtebex.miniaturephotoeditor.other.FilterModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The editor: shows Utils.crop_bitmap over a background. A line traced around part of the photo
 * keeps only what lies inside it. Backgrounds, stickers, a font for the text and a filter are
 * picked from the lists; Save writes the picture into the album folder and opens
 * ShareImageActivity for it.
 */
public class FreeCropActivity extends AppCompatActivity {
    /**
     * Stickers are added as children here and save() renders this whole view, so anything meant
     * for the saved file must sit inside it.
     */
    RelativeLayout rl_main;
    ImageView img_bg, img_photo;
    EditText edt_text;
    RecyclerView rec_bg, rec_sticker, rec_font, rec_filter;
    Button btn_save;
    /**
     * File names from the backgroundland and sticker asset folders; the adapters' click positions
     * index straight into these lists.
     */
    ArrayList<String> bgList, stickerList;
    ArrayList<ColorModel> fontList = new ArrayList<>();
    /**
     * Nineteen entries that all share filter_thumb, so only the position tells filters apart; the
     * count sets how many previews the list shows.
     */
    ArrayList<FilterModel> filterList = new ArrayList<>();
    /**
     * Starts as the very object in Utils.crop_bitmap and is replaced by each cut, so the shared
     * crop itself is never drawn over.
     */
    Bitmap photo;
    /**
     * The outline of the current gesture in bitmap pixels; every ACTION_DOWN starts a new one.
     */
    Path path;
    /**
     * Set only after a move, so a down-up tap with no move leaves the photo as it is.
     */
    boolean traced;
    /**
     * Used in save() to choose between the ad route and starting ShareImageActivity directly.
     */
    ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_crop);
        cd = new ConnectionDetector(this);

        rl_main = findViewById(R.id.rl_main);
        img_bg = findViewById(R.id.img_bg);
        img_photo = findViewById(R.id.img_photo);
        edt_text = findViewById(R.id.edt_text);
        rec_bg = findViewById(R.id.rec_bg);
        rec_sticker = findViewById(R.id.rec_sticker);
        rec_font = findViewById(R.id.rec_font);
        rec_filter = findViewById(R.id.rec_filter);
        btn_save = findViewById(R.id.btn_save);

        photo = Utils.crop_bitmap;
        img_photo.setImageBitmap(photo);
        img_photo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tracePhoto(event);
                // Returning true claims the gesture, so the view goes on receiving the MOVE and UP
                // events that follow DOWN.
                return true;
            }
        });

        // One try covers all three listings, so an IOException in one skips the listings after it.
        try {
            bgList = new ArrayList<>(Arrays.asList(getAssets().list("backgroundland")));
            stickerList = new ArrayList<>(Arrays.asList(getAssets().list("sticker")));
            for (String font : getAssets().list("fonts")) {
                // AssetManager.list gives bare names, so the folder is put back in front for
                // Typeface.createFromAsset later.
                fontList.add(new ColorModel("fonts/" + font));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 19; i++) {
            filterList.add(new FilterModel(R.drawable.filter_thumb));
        }
        // The first background shows at start, which needs at least one file in backgroundland.
        img_bg.setImageDrawable(asset("backgroundland/" + bgList.get(0)));

        rec_bg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rec_bg.setAdapter(new BGAdapter(this, bgList, new BGAdapter.OnBgAdapterListener() {
            @Override
            public void onItemClick(int position) {
                img_bg.setImageDrawable(asset("backgroundland/" + bgList.get(position)));
            }
        }));

        rec_sticker.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rec_sticker.setAdapter(new StickerAdapter(this, stickerList, new StickerAdapter.OnStickerAdapterListener() {
            @Override
            public void onItemClick(int position) {
                ImageView sticker = new ImageView(FreeCropActivity.this);
                sticker.setImageDrawable(asset("sticker/" + stickerList.get(position)));
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Every tap adds a new view centred in rl_main at the drawable's own size; nothing
                // removes these views, so repeated taps stack copies.
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                rl_main.addView(sticker, params);
            }
        }));

        rec_font.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rec_font.setAdapter(new FontAdapter(this, fontList, new FontAdapter.AdapterCallback() {
            @Override
            public void onItemClicked(int i) {
                edt_text.setTypeface(Typeface.createFromAsset(getAssets(), fontList.get(i).getFontname()));
            }
        }));

        rec_filter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rec_filter.setAdapter(new FilterAdapter(this, filterList, new FilterAdapter.Filteradpterinterdface() {
            @Override
            public void onclick(int position) {
                // The preview at this position already carries its effect, so the photo takes
                // the same colour filter.
                RecyclerView.ViewHolder holder = rec_filter.findViewHolderForAdapterPosition(position);
                // The photo gets the very ColorFilter object of the tapped preview, whose itemView
                // must be an ImageView; EditorTest asserts they are the same instance.
                img_photo.setColorFilter(((ImageView) holder.itemView).getColorFilter());
            }
        }));

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * Decodes one asset file into a Drawable; try-with-resources closes the stream, and on
     * IOException it returns null, which leaves the target ImageView empty.
     */
    private Drawable asset(String name) {
        try (InputStream stream = getAssets().open(name)) {
            return Drawable.createFromStream(stream, null);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Follows the finger in the photo's own pixels; when it lifts, only what the line encloses is
     * kept.
     */
    private void tracePhoto(MotionEvent event) {
        float[] point = {event.getX(), event.getY()};
        // Inverting the image matrix maps view coordinates back to bitmap pixels: if the image is
        // drawn at twice its size with no offset, a touch at (100, 60) lands on pixel (50, 30). If
        // the matrix cannot be inverted, invert returns false and inverse stays the identity.
        Matrix inverse = new Matrix();
        img_photo.getImageMatrix().invert(inverse);
        inverse.mapPoints(point);
        // Actions without a case here, such as ACTION_CANCEL, leave path and photo as they are.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path = new Path();
                path.moveTo(point[0], point[1]);
                traced = false;
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(point[0], point[1]);
                traced = true;
                break;
            case MotionEvent.ACTION_UP:
                if (traced) {
                    // close() joins the last point back to the first, so the outline is closed
                    // even when the finger lifts away from where it began.
                    path.close();
                    // Each cut starts from the current photo, so a second trace keeps only what
                    // both outlines enclose.
                    photo = cutOut(photo, path);
                    img_photo.setImageBitmap(photo);
                }
                break;
        }
    }

    /**
     * The pixels of source inside path; the rest is transparent.
     */
    static Bitmap cutOut(Bitmap source, Path path) {
        // A new ARGB_8888 bitmap of the same size starts fully transparent, so whatever is not
        // drawn stays see-through.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The clip limits drawing to the inside of the path, and drawing at (0, 0) keeps bitmap
        // pixels and path coordinates aligned. For a 200x200 image and a square from (50, 50) to
        // (150, 150), pixel (100, 100) is kept and (10, 10) stays transparent. The source is only
        // read.
        canvas.clipPath(path);
        canvas.drawBitmap(source, 0, 0, null);
        return result;
    }

    /**
     * Draws the picture (background, photo, stickers, text) into a new file in the album folder.
     */
    private void save() {
        // Dropping the hint and the focus first keeps the hint text and focus marks out of the
        // drawn picture; the hint stays gone afterwards.
        edt_text.setHint(null);
        edt_text.clearFocus();
        // The bitmap takes rl_main's laid-out size, so layout must already have run; a zero width
        // or height makes createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(rl_main.getWidth(), rl_main.getHeight(), Bitmap.Config.ARGB_8888);
        // Children draw in order, so later stickers lie over earlier ones, and parts cut out of
        // the photo show whatever rl_main drew beneath them.
        rl_main.draw(new Canvas(picture));

        // The album folder is the app name under the external storage root; the album tests read
        // the same folder.
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name));
        folder.mkdirs();
        // Names come from the millisecond clock, so two saves in the same millisecond would share
        // one name and the second would overwrite the first.
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            // On a failed write, Utils.filepath keeps its earlier value and no screen opens.
            return;
        }
        // Set only after the file is fully written, because ShareImageActivity shows the image
        // from this path.
        Utils.filepath = file.getAbsolutePath();

        // When connected, the start goes through Intertial_44.AdShowQue with ShareImageActivity as
        // the target class and this count.
        All_Banner_Data.ads_count_Inter = Click_advertise.splash_sc_ad_inter;
        if (cd.isConnectingToInternet()) {
            Intertial_44.AdShowQue(0, this, this, ShareImageActivity.class, "", All_Banner_Data.ads_count_Inter);
        } else {
            Intent intent = new Intent(FreeCropActivity.this, ShareImageActivity.class);
            // resolveActivity checks that the intent has a handler, so startActivity is called
            // only when one exists.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen without saving, so edits are lost while Utils.crop_bitmap is left
        // untouched.
        finish();
    }
}

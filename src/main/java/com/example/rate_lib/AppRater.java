package com.example.rate_lib;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class AppRater {
    private static String APP_TITLE = "App Name";// app name
    private static String APP_PNAME;// package name
    private static int userActionCount = 0;
    private static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;
    private static Dialog dialog;
    private static int act = 0;

    /*
     * Counts app launches and shows the rating dialog when due.
     * usage code: AppRater.app_launched(this, drawable_icon, "App Name");
     */
    public static void app_launched(Context mContext, Drawable drawable_icon, String title_app) {
        // detecting pkg name
        APP_PNAME = mContext.getPackageName();
        prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        editor = prefs.edit();

        // getting launch count incremented
        Long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);


        // getting later count
        /*
         * LATER STATS
         */
        Long laterc = prefs.getLong("lau_later", 0) + 1;
        editor.putLong("lau_later", laterc);
        editor.commit();//committing the values

        // getting date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // A value of 0 means no date is stored yet, and the commit at the end of the method writes
        // it.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // showing the dialog on the fifth launch
        if (launch_count == 5) {
            showRateDialog(mContext, editor, drawable_icon, title_app);
        }

        // checking if the remind me later option was clicked
        if (prefs.getBoolean("later", false)) {
            // act and userActionCount live only in memory, so both start again from 0 in a new
            // process.
            act++;
            // act runs 1 to 5, and 6 is reset to 0, so with "later" set the dialog returns on
            // calls 5, 11, 17 and so on.
            if (act > 5)//just resetting the counter to use again if needed
            {
                act = 0;
            }
            if (act == 5) { // remind after every user launch count #5
                // Dismissing first keeps only one dialog open, since showRateDialog replaces the
                // static reference.
                dismiss();
                showRateDialog(mContext, editor, drawable_icon, title_app);

            } else {
                // Until goes() is called, the dialog reappears on every launch while "later" is
                // set, and the act cycle starts over.
                if (userActionCount < 1) {
                    act = 0;
                    dismiss();
                    showRateDialog(mContext, editor, drawable_icon, title_app);
                }
            }
        }
        // checking if never option is clicked and no user action was counted
        if (userActionCount < 1) {
            if (prefs.getBoolean("never", false)) {
                dismiss();
            }
        }
        editor.commit();
    }

    public static void goes() {
        userActionCount++;
    }

    private static void showRateDialog(final Context mContext,
                                       final SharedPreferences.Editor editor, Drawable ic, String appname) {
        dialog = new Dialog(mContext);
        dialog.setTitle("Rate " + appname);
        // The dialog cannot be cancelled, so one of the three buttons has to close it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.mydialog);
        TextView title = dialog.findViewById(R.id.dialog_rating_title);
        title.setText("Rate " + appname);
        ImageView icon = dialog.findViewById(R.id.dialog_rating_icon);
        icon.setImageDrawable(ic);
        Button no, later, rt;
        no = dialog.findViewById(R.id.dialog_never);
        later = dialog.findViewById(R.id.dialog_Remind_later);
        rt = dialog.findViewById(R.id.dialog_submit);
        no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // remembering the never option
                if (editor != null) {
                    // The three flags stay mutually exclusive, and each button sets exactly one of
                    // them to true.
                    editor.putBoolean("never", true);
                    editor.putBoolean("later", false);
                    editor.putBoolean("rate", false);
                    editor.commit();
                }
                dialog.dismiss();
            }
        });
        later.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editor.putBoolean("never", false);
                editor.putBoolean("later", true);
                editor.putBoolean("rate", false);
                editor.commit();
                dialog.dismiss();
            }
        });
        rt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppRater.rate(mContext);
                dialog.dismiss();
            }
        });
        // for rounded corners dialog
        dialog.getWindow().setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.rounded_rectangle));

        if (dialog != null) {
            dialog.show();
        }

    }

    /**
     * This relies on APP_PNAME and editor from app_launched. Called before that, the link ends in
     * "null" and no flag is saved.
     */
    public static void rate(Context mContext){
        // direct to play store
        Uri uri = Uri.parse("market://details?id=" + APP_PNAME);
        Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
       gotoMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        //starting new intent to redirect the user to playStore
        try {
            // If no app handles market links, the store web page is opened instead.
            mContext.startActivity(gotoMarket);
        } catch (ActivityNotFoundException e) {
            ////////// incase the play store is not installed //////////////////
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + APP_PNAME)));
        }
        ///////////////////// marking the app as rated
        if (editor != null) {
            editor.putBoolean("rate", true);
            editor.putBoolean("never", false);
            editor.putBoolean("later", false);
            editor.commit();
        }
    }

    //just to dismiss the dialog
    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

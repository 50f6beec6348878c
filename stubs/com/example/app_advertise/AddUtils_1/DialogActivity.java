// Stand-in for the ad library (an ad service, not rebuilt here): shows no ads.
// It asks whether to exit; confirming tells the start screen to close.
package com.example.app_advertise.AddUtils_1;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

public class DialogActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setMessage("Exit the app?")
                .setPositiveButton("Exit", (dialog, which) -> {
                    Datas.is_from_dialog_back = true;
                    finish();
                })
                .setNegativeButton("Cancel", (dialog, which) -> finish())
                .setOnCancelListener(dialog -> finish())
                .show();
    }
}

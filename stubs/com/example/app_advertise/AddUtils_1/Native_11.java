// Stand-in for the ad library (an ad service, not rebuilt here): shows no ads.
package com.example.app_advertise.AddUtils_1;

import android.app.Activity;
import android.widget.RelativeLayout;

public class Native_11 {
    public Native_11(int position, Activity activity, RelativeLayout layout, RelativeLayout layout2, int count, boolean large) {
    }
}

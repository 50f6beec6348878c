// Stand-in for the ad library (an ad service, not rebuilt here): shows no ads.
package com.example.app_advertise.AddUtils_1;

import android.app.Activity;
import android.widget.RelativeLayout;

public class Banner_11 {
    public Banner_11(int position, Activity activity, RelativeLayout layout, int count) {
    }
}

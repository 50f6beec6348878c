// Stand-in for the ad library (an ad service, not rebuilt here): shows no ads.
package com.example.app_advertise.AddUtils_1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Intertial_44 {
    public static class FbInterstitialAd {
        public static void show() {
        }
    }

    /** Shows no interstitial and opens the given screen at once. */
    public static void AdShowQue(int position, Activity activity, Context context, Class<?> next, String extra, int count) {
        context.startActivity(new Intent(context, next));
    }
}

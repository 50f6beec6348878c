// Stand-in for the ad library (an ad service, not rebuilt here): shows no ads.
package com.example.app_advertise.AddUtils_1;

public class advertise_constants {
    public static final String Fb_Inter = "fb_inter";
    /** The ad pending to be shown; no ad is ever loaded, so none is pending. */
    public static String adname = "";
    public static boolean is_activity_changed;
}

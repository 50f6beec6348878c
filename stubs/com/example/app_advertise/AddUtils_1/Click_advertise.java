// Stand-in for the ad library (an ad service, not rebuilt here): shows no ads.
package com.example.app_advertise.AddUtils_1;

public class Click_advertise {
    public static int splashsc_sd_native;
    public static int splash_sc_ad_inter;
    public static int splash_sc_sd_banner;
    public static int native_banner;
}

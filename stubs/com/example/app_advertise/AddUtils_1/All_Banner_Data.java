// Stand-in for the ad library (an ad service, not rebuilt here): shows no ads.
package com.example.app_advertise.AddUtils_1;

public class All_Banner_Data {
    public static int ads_count_native;
    public static int ads_count_Inter;
    public static int ads_count_BANNER;
    public static int ads_count_native_banner;
}

// Stand-in for the ad library (an ad service, not rebuilt here): shows no ads.
package com.example.app_advertise.AddUtils_1;

public class Datas {
    public static boolean is_from_dialog_back;
    public static boolean is_from_back;
}

/*
 * Static fields hold the ad network ids, server URLs and ad pacing settings for the whole process,
 * so any class reads and writes them without an instance; LaunchTest shows the splash filling them
 * from the fetched config. An instance serves only to check connectivity through the context it
 * keeps.
 */
package com.zentanex.djliker.helpers;

import android.content.Context;
import android.net.ConnectivityManager;

public class AppConfig {
    public static String admobAppId, admobBannerId, admobFullId, admobNativeId, admobSmallNativeId;
    public static String fbAppId, fbBannerId, fbFullId;
    public static String startAppAppId, startAppDevId;
    public static String urlMain, urlConfrag, urlChatlist;
    public static int adsCount;
    public static boolean adsEnabled, adsVisaVersa;
    /**
     * The pacing counter starts at 1, and AdsTest expects it back at 1 after six calls with
     * adsCount 3.
     */
    public static int currentAdCount = 1;

    private final Context context;

    public AppConfig(Context context) {
        this.context = context;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True whenever the system reports any active network, whatever its connection state;
        // LaunchTest shows the splash's offline dialog when none is reported.
        return cm.getActiveNetworkInfo() != null;
    }
}

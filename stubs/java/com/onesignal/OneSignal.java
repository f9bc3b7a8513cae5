// Stand-in for the OneSignal push SDK, whose push server can't be had here: keeps what it is given and logs it.
package com.onesignal;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class OneSignal {
    static String projectNumber, appId;
    static JSONObject tags;

    /**
     * Nothing registers for push here.
     */
    public static void init(Context context, String googleProjectNumber, String oneSignalAppId) {
        projectNumber = googleProjectNumber;
        appId = oneSignalAppId;
        Log.i("OneSignal", "init " + oneSignalAppId);
    }

    public static void sendTags(JSONObject keyValues) {
        tags = keyValues;
        Log.i("OneSignal", "tags " + keyValues);
    }
}

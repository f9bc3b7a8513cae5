// Stand-in for the Facebook SDK, whose services are not rebuilt here: keeps the application id it is given.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    static String applicationId;

    public static void setApplicationId(String id) {
        applicationId = id;
    }

    public static void sdkInitialize(Context context) {
    }
}

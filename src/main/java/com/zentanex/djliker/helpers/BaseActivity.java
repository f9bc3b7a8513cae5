/*
 * A base for banner screens: initBaseViews must run before initBaseState, because initBaseState
 * passes the content view found by initBaseViews to FacebookAds.showBanner.
 */
package com.zentanex.djliker.helpers;

import android.app.Activity;
import android.view.View;

public class BaseActivity extends Activity {
    // the view that holds the ad containers
    protected View adHost;

    protected void initBaseViews() {
        adHost = findViewById(android.R.id.content);
    }

    protected void initBaseState() {
        FacebookAds.showBanner(this, adHost);
    }
}

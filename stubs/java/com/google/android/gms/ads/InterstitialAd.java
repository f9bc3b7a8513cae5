// Stand-in for the AdMob SDK, an ad service that is not rebuilt here: ads answer as a network would, about a second later.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private final AdView ad;
    private boolean loaded;

    public InterstitialAd(Context context) {
        ad = new AdView(context);
    }

    public void setAdUnitId(String adUnitId) {
        ad.setAdUnitId(adUnitId);
    }

    public void setAdListener(final AdListener adListener) {
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                adListener.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLoaded() {
                loaded = true;
                adListener.onAdLoaded();
            }
        });
    }

    public void loadAd(AdRequest request) {
        ad.loadAd(request);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * This only logs here, while the real ad displays and calls onAdOpened.
     */
    public void show() {
        Log.i("AdMob", "interstitial shown: " + ad.adUnitId);
    }
}

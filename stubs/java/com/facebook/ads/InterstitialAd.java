// Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: ads answer as a network would, about a second later.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final AdView ad;

    public InterstitialAd(Context context, String placementId) {
        ad = new AdView(context, placementId, null);
    }

    public void setAdListener(final InterstitialAdListener adListener) {
        ad.setAdListener(new AdListener() {
            @Override
            public void onError(Ad loaded, AdError adError) {
                adListener.onError(InterstitialAd.this, adError);
            }

            @Override
            public void onAdLoaded(Ad loaded) {
                adListener.onAdLoaded(InterstitialAd.this);
            }

            @Override
            public void onAdClicked(Ad loaded) {
            }

            @Override
            public void onLoggingImpression(Ad loaded) {
            }
        });
    }

    public void loadAd() {
        ad.loadAd();
    }

    /**
     * This only logs here, while the real ad displays and reports onInterstitialDisplayed.
     */
    public void show() {
        Log.i("FacebookAds", "interstitial shown: " + ad.placementId);
    }
}

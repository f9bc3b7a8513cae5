// Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: ads answer as a network would, about a second later.
// An ad loads when its placement id is set and fails when it is null or empty.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {
    final String placementId;
    private AdListener adListener;

    /**
     * adSize is ignored here, while the real view sizes itself by it.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) {
                    return;
                }
                if (placementId == null || placementId.isEmpty()) {
                    adListener.onError(AdView.this, new AdError());
                } else {
                    adListener.onAdLoaded(AdView.this);
                }
            }
        }, 1000);
    }
}

// Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: ads answer as a network would, about a second later.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}

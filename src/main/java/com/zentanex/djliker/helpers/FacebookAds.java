/*
 * Loads Facebook Audience Network ads: an interstitial that shows itself once loaded, and a 50 dp
 * banner placed in the fbadViewContainer layout of a given view. A failed interstitial hands back
 * to AdMobHelper through the shared fallingBack flag. A failed banner is replaced by an AdMob
 * small native ad in the same container. Each load keeps its context in the static context field.
 */
package com.zentanex.djliker.helpers;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.zentanex.djliker.R;

public class FacebookAds {
    //region Attributes
    public static InterstitialAd interstitialAd;
    public static AdView bannerAd;
    public static RelativeLayout bannerContainer;

    public static Context context;
    //endregion


    public static void loadInterstitial(final Context context){
        // Same capture-and-clear as in AdMobHelper.initInterstitial. When a failed AdMob load
        // called this method, isFallback is true, so the error handler below does not call AdMob
        // again.
        final boolean isFallback = AdMobHelper.fallingBack;
        AdMobHelper.fallingBack = false;
        interstitialAd = new InterstitialAd(context, AppConfig.fbFullId);
        AdSettings.addTestDevice("4b1636be3907a496927e7c75a1c196bc");
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failure hands back to AdMob, unless this load is AdMob's fallback.
                if (!isFallback) {
                    AdMobHelper.fallingBack = true;
                    AdMobHelper.initInterstitial(context);
                }
            }

            // The loaded ad is shown immediately, so calling loadInterstitial is also a request to
            // display it.
            @Override
            public void onAdLoaded(Ad ad) {
                ((InterstitialAd) ad).show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();

        FacebookAds.context=context;
    }

    public static void showBanner(final Context context, View view){
        bannerContainer=view.findViewById(R.id.fbadViewContainer);
        bannerAd = new AdView(context, AppConfig.fbBannerId, AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(bannerAd);
        bannerAd.loadAd();

        FacebookAds.context=context;

        // The listener keeps context and view so that its error handler can find the container
        // again.
        bannerAd.setAdListener(new FacebookBannerListener(context,view));
    }

    static class FacebookBannerListener implements AdListener {
        final Context context;
        final View view;

        FacebookBannerListener(Context context, View view){
            this.context=context;
            this.view=view;
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // Puts the AdMob ad into the same fbadViewContainer, so the failed Facebook banner's
            // slot is reused.
            AdMobHelper.showSmallNativeAd(context,view,R.id.fbadViewContainer);
        }

        @Override
        public void onAdLoaded(Ad ad) {

        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    }
}

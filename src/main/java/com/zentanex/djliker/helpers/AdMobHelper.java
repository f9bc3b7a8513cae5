/*
 * Creates and loads AdMob ads. Interstitials are shown as soon as they load. Banner and native
 * views are added hidden to a caller's container and made visible only when their ad arrives.
 * Interstitials go through the static interstitialAd, so initInterstitial must run before
 * loadInterstitial or showInterstitial. The package-private fallingBack flag is shared with
 * FacebookAds: whichever network fails first sets it before calling the other, and the next
 * interstitial setup reads and clears it.
 */
package com.zentanex.djliker.helpers;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.zentanex.djliker.R;

public class AdMobHelper {
    //region Attributes
    public static InterstitialAd interstitialAd;
    /**
     * Holds only the banner from the latest showBanner call; each call replaces it.
     */
    private static AdView bannerView;
    /**
     * True only between a failed load handing off and the next interstitial setup, which takes it
     * as its isFallback value and resets it to false.
     */
    static boolean fallingBack;
    //endregion

    public static void loadInterstitial() {
        // Sends a plain request on whatever interstitialAd currently holds, so initInterstitial
        // must have created it first.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Each call creates a new interstitial that replaces the static one. A failed load hands off
     * to FacebookAds once; a load that is itself such a fallback does not hand off again.
     */
    public static void initInterstitial(final Context context) {
        // Capturing and then clearing the flag marks only this one load as a fallback. Trace: an
        // AdMob load fails while the flag is false, sets it to true and calls FacebookAds; that
        // load captures true and clears it; if it also fails, its isFallback is true, so nothing
        // further is tried.
        final boolean isFallback = fallingBack;
        fallingBack = false;
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(AppConfig.admobFullId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

                if (!isFallback) {
                    fallingBack = true;
                    FacebookAds.loadInterstitial(context);
                }
            }

            @Override
            public void onAdLoaded() {
                // Shows the ad at once, so loading an interstitial here also displays it.
                showInterstitial();

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
        });

        loadInterstitial();
    }

    /**
     * Expects view to contain a RelativeLayout with id admobViewContainer. The smart banner takes
     * its size from the screen width.
     */
    public static void showBanner(Context context, View view) {
        RelativeLayout bannerContainer=view.findViewById(R.id.admobViewContainer);
        bannerView = new AdView(context);
        bannerView.setAdUnitId(AppConfig.admobBannerId);
        bannerView.setAdSize(AdSize.SMART_BANNER);
        bannerContainer.addView(bannerView);
        // GONE keeps the empty banner from taking layout space until onAdLoaded shows it. After a
        // failed load it stays hidden.
        bannerView.setVisibility(View.GONE);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("2CED858942C8EAA6C0493C3264422769")
                .build();
        bannerView.loadAd(adRequest);
        bannerView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                bannerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
        });
    }

    /**
     * Adds a 360 by 132 dp native express ad to the RelativeLayout whose id is ID, hidden until it
     * loads.
     */
    public static void showNativeAd(Context context,View view, int ID){

        RelativeLayout layoutContainer = view.findViewById(ID);
        // A final local, so each listener reveals its own view even when several native ads are on
        // screen.
        final NativeExpressAdView nativeAdView = new NativeExpressAdView(context);
        nativeAdView.setAdUnitId(AppConfig.admobNativeId);
        nativeAdView.setAdSize(new AdSize(360,132));
        layoutContainer.addView(nativeAdView);
        nativeAdView.setVisibility(View.GONE);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("2CED858942C8EAA6C0493C3264422769").build();
        nativeAdView.loadAd(adRequest);
        nativeAdView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                nativeAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
        });

    }

    /**
     * Does nothing unless the current interstitial has finished loading.
     */
    public static void showInterstitial() {
        if (interstitialAd.isLoaded())
            interstitialAd.show();
    }

    /**
     * Same steps as showNativeAd but uses the small native unit and an 80 dp height. FacebookAds
     * uses it to fill its banner slot when the Facebook banner fails.
     */
    public static void showSmallNativeAd(Context context,View view, int ID){

        RelativeLayout layoutContainer = view.findViewById(ID);
        final NativeExpressAdView nativeAdView = new NativeExpressAdView(context);
        nativeAdView.setAdUnitId(AppConfig.admobSmallNativeId);
        nativeAdView.setAdSize(new AdSize(360,80));
        layoutContainer.addView(nativeAdView);
        nativeAdView.setVisibility(View.GONE);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("11F9CC9C5EC3E0A2D73CD93197A06C13").build();
        nativeAdView.loadAd(adRequest);
        nativeAdView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                nativeAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
        });

    }
}

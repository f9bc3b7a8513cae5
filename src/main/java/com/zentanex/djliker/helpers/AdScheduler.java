/*
 * Paces interstitials with a call counter kept in AppConfig. When alternation is on, it switches
 * between the AdMob and Facebook loaders each time an ad is due.
 */
package com.zentanex.djliker.helpers;

import android.content.Context;

public class AdScheduler {
    static Boolean useFacebook=false;

    // shows an interstitial every adsCount calls, alternating networks when adsVisaVersa is set
    public static void showNextAd(Context context){
        // With adsCount 3 and currentAdCount 1, two calls raise it to 2 and then 3. The third call
        // resets it to 1 and loads an ad.
        if(AppConfig.adsCount == AppConfig.currentAdCount){
            AppConfig.currentAdCount=1;
            if(AppConfig.adsVisaVersa){
                if (useFacebook)
                    FacebookAds.loadInterstitial(context);
                else
                    AdMobHelper.initInterstitial(context);
                useFacebook=!useFacebook;
            }
            else{
                AdMobHelper.initInterstitial(context);
            }
        }
        else
            AppConfig.currentAdCount++;
    }
}

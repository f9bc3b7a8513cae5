/*
 * Exercises the ad helpers and the start screen's ad containers under Robolectric against
 * StubServer, with the ad ids in the static AppConfig set before each test. Ad loads complete only
 * when waitForTheNetworks moves the main looper two seconds ahead, so an assertion made before
 * that call sees the state before loading. The helper shown reads back the interstitials from the
 * log: every message starting with "interstitial shown" adds its tag, AdMob or FacebookAds, in
 * order.
 */
package com.zentanex.djliker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zentanex.djliker.helpers.AdMobHelper;
import com.zentanex.djliker.helpers.AdScheduler;
import com.zentanex.djliker.helpers.AppConfig;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        AppConfig.admobBannerId = "admob-banner-1";
        AppConfig.admobNativeId = "admob-native-1";
        AppConfig.admobSmallNativeId = "admob-smallnative-1";
        AppConfig.admobFullId = "admob-full-1";
        AppConfig.fbBannerId = "fb-banner-1";
        AppConfig.fbFullId = "fb-full-1";
    }

    private static void waitForTheNetworks() {
        // Runs every main-looper task that falls due within the next two seconds of fake time,
        // delayed ones included.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The networks of the interstitials shown so far, in order. */
    private static List<String> shown() {
        List<String> networks = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.startsWith("interstitial shown")) {
                networks.add(item.tag);
            }
        }
        return networks;
    }

    private static View ad(Lisa_StartActivity start, int container, int index) {
        // The cast requires the container id to name a ViewGroup in the start screen's layout.
        return ((ViewGroup) start.findViewById(container)).getChildAt(index);
    }

    @Test
    public void theStartScreenShowsItsBannersAndAButtonShowsTheInterstitial() {
        AppConfig.adsCount = 2;
        Lisa_StartActivity start = Robolectric.buildActivity(Lisa_StartActivity.class).setup().get();
        // Right after setup the first ad view of each container already exists but is GONE; it
        // becomes VISIBLE only after the looper advances.
        assertEquals(View.GONE, ad(start, R.id.admobViewContainer, 0).getVisibility());
        assertEquals(View.GONE, ad(start, R.id.native_adView, 0).getVisibility());

        waitForTheNetworks();
        assertEquals(View.VISIBLE, ad(start, R.id.admobViewContainer, 0).getVisibility());
        assertEquals(View.VISIBLE, ad(start, R.id.native_adView, 0).getVisibility());
        // Once loading finishes, the Facebook container holds a single view; the third test shows
        // that a second one appears when the Facebook banner id is empty.
        assertEquals(1, ((ViewGroup) start.findViewById(R.id.fbadViewContainer)).getChildCount());

        start.findViewById(R.id.btn_start).performClick();
        // The click alone has not shown anything yet; two seconds later exactly one interstitial
        // has appeared, from AdMob and with the full id.
        assertEquals(0, shown().size());
        waitForTheNetworks();
        assertEquals(Arrays.asList("AdMob"), shown());
        assertEquals("interstitial shown: admob-full-1", ShadowLog.getLogsForTag("AdMob").get(0).msg);
    }

    @Test
    public void everyAdsCountthCallLoadsAnInterstitialAlternatingOnlyWithVisaVersa() {
        AppConfig.adsCount = 3;
        AppConfig.adsVisaVersa = true;
        for (int call = 1; call <= 6; call++) {
            AdScheduler.showNextAd(context);
            waitForTheNetworks();
            // Integer division traces the pacing for adsCount 3: calls 1 and 2 expect 0 shown,
            // calls 3 to 5 expect 1 and call 6 expects 2, so every third call shows one.
            assertEquals(call / 3, shown().size());
        }
        // After six calls the counter has wrapped back to its start value, and with adsVisaVersa
        // on, the two interstitials came from different networks.
        assertEquals(1, AppConfig.currentAdCount);
        assertNotEquals(shown().get(0), shown().get(1));

        AppConfig.adsVisaVersa = false;
        for (int call = 1; call <= 6; call++) {
            AdScheduler.showNextAd(context);
            waitForTheNetworks();
        }
        // With alternation off, the third and fourth interstitials, shown on the ninth and twelfth
        // calls, both come from AdMob.
        assertEquals(Arrays.asList("AdMob", "AdMob"), shown().subList(2, 4));
    }

    @Test
    public void failedAdMobAndFacebookAdsFallBackOnceToTheOtherNetwork() {
        AppConfig.admobFullId = null;
        // With the AdMob full id null, the only interstitial shown after four seconds is
        // Facebook's, and it uses fb-full-1.
        AdMobHelper.initInterstitial(context);
        waitForTheNetworks();
        waitForTheNetworks();
        assertEquals(Arrays.asList("FacebookAds"), shown());
        assertEquals("interstitial shown: fb-full-1", ShadowLog.getLogsForTag("FacebookAds").get(0).msg);

        // when neither network fills, the one fallback fails and no further load is started
        AppConfig.admobFullId = "";
        AppConfig.fbFullId = "";
        AdMobHelper.initInterstitial(context);
        waitForTheNetworks();
        // A zero next-task time means the main-looper queue is empty.
        assertEquals(Duration.ZERO, shadowOf(getMainLooper()).getNextScheduledTaskTime());

        AppConfig.fbBannerId = "";
        // With the Facebook banner id empty, the screen must put an AdMob NativeExpressAdView at
        // index 1 of the Facebook container and make it VISIBLE after loading.
        Lisa_StartActivity start = Robolectric.buildActivity(Lisa_StartActivity.class).setup().get();
        waitForTheNetworks();
        waitForTheNetworks();
        View smallNative = ad(start, R.id.fbadViewContainer, 1);
        assertEquals(com.google.android.gms.ads.NativeExpressAdView.class, smallNative.getClass());
        assertEquals(View.VISIBLE, smallNative.getVisibility());
    }
}

/*
 * Launches SplashActivity against StubServer and checks what it makes of the fetched main.json and
 * the stored preferences: the screen it opens next, the flags it pins or copies, and the AppConfig
 * fields it fills. The helper launch waits until the splash has started another activity and is
 * finishing, then returns that activity's class name.
 */
package com.zentanex.djliker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.zentanex.djliker.helpers.AppConfig;
import com.zentanex.djliker.helpers.SplashActivity;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // The splash reads and writes these default preferences, so the tests seed and inspect
        // them directly.
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private String launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda hand out the popped intent, and await keeps polling
        // until an intent appears.
        assertTrue(StubServer.await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null));
        assertTrue(splash.isFinishing());
        return next[0].getComponent().getClassName();
    }

    @Test
    public void pastTheWindowTheConfigIsAppliedAndTheStartScreenOpens() throws Exception {
        // Only the server's screen flag changes, to the text false; the rest of main.json stays as
        // it is in the file.
        StubServer.bodies.put("/main.json", new JSONObject(StubServer.file("main.json")).put("screen", "false").toString());
        // commit writes synchronously, so the splash sees a first timestamp far in the past and a
        // btn flag of yes.
        prefs.edit().putString("first", "2000-01-01 00:00:00").putString("btn", "yes").commit();

        assertEquals(Lisa_StartActivity.class.getName(), launch());

        // An existing first timestamp is kept rather than replaced.
        assertEquals("2000-01-01 00:00:00", prefs.getString("first", null));
        // a stored flag other than "false" is pinned to "true" over the server's "false"
        assertEquals("true", SplashActivity.screen);
        assertEquals("true", prefs.getString("btn", null));
        // a stored "false" takes the server's value
        assertEquals("true", SplashActivity.chat);
        assertEquals("true", prefs.getString("btn_chat", null));
        assertEquals("admob-full-1", AppConfig.admobFullId);
        assertEquals(3, AppConfig.adsCount);
        // The ad settings from main.json reach AppConfig: the full id, an adsCount of 3 and visa
        // versa turned on.
        assertTrue(AppConfig.adsVisaVersa);
        assertEquals("Beat Maker", SplashActivity.newAppName);
        // Two seconds of looper time let AdMob log a message that names the full id.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(ShadowLog.getLogsForTag("AdMob").get(0).msg.contains("admob-full-1"));
    }

    @Test
    public void insideTheWindowTheFlagsStayOffButInsta() {
        // With no stored first timestamp, the splash records one, leaves btn unset and keeps
        // screen and chat off, with instaScreen the only flag on.
        launch();

        assertTrue(prefs.contains("first"));
        assertFalse(prefs.contains("btn"));
        assertEquals("false", SplashActivity.screen);
        assertEquals("false", SplashActivity.chat);
        assertEquals("true", SplashActivity.instaScreen);
    }

    @Test
    public void aConfigMissingAKeyLeavesTheLaterAssignmentsUnset() throws Exception {
        JSONObject config = new JSONObject(StubServer.file("main.json"));
        // With fb_app_id dropped, the test expects the small native id, which comes before it, to
        // be filled, while fbAppId, urlMain and adsCount keep their defaults.
        config.remove("fb_app_id");
        StubServer.bodies.put("/main.json", config.toString());

        launch();

        assertEquals("admob-smallnative-1", AppConfig.admobSmallNativeId);
        assertNull(AppConfig.fbAppId);
        assertNull(AppConfig.urlMain);
        assertEquals(0, AppConfig.adsCount);
    }

    @Test
    public void offlineTheDialogsOkOpensTheStartScreen() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, isNetworkAvailable returns false and the splash shows its
        // offline dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Network Not Available!"));
        // Pressing OK and then idling the looper starts the start screen and finishes the splash.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        assertEquals(Lisa_StartActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}

/*
 * Loops screen by screen: each intent is built into an activity, which is given time until it
 * starts another activity or fills its grid, then idled two more seconds and dumped to stdout. The
 * loop ends at the first screen that starts nothing. The print step lists the visible buttons
 * found recursively, the grid item names, a dialog that is still showing and the ad log lines,
 * then clears the log so that each dump covers one screen.
 */
package com.zentanex.djliker;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import com.zentanex.djliker.helpers.AppItem;
import com.zentanex.djliker.helpers.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The host's part of a start, run by stubs/start: launches the app as the system's launcher
 * would, follows each screen it opens and prints what each shows. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        while (intent != null) {
            // asSubclass throws ClassCastException if a started class is not an Activity.
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            Intent[] next = new Intent[1];
            // The await result is ignored: on a timeout the screen is still printed, and a null
            // next ends the loop.
            StubServer.await(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null
                    || screen.findViewById(R.id.grid_view) != null
                    && ((GridView) screen.findViewById(R.id.grid_view)).getAdapter() != null);
            // Two more seconds of looper time let the ad loads log before the dump.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
            print(screen);
            intent = next[0];
        }
    }

    private static void print(Activity screen) {
        System.out.println("== Screen: " + screen.getClass().getName());
        StringBuilder buttons = new StringBuilder();
        // The walk starts at the decor view, so buttons outside the content area are counted too.
        collectButtons(screen.getWindow().getDecorView(), buttons);
        System.out.println("Buttons:" + buttons);
        GridView grid = screen.findViewById(R.id.grid_view);
        if (grid != null && grid.getAdapter() != null) {
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                // The cast requires every adapter item to be an AppItem.
                System.out.println("Grid item: " + ((AppItem) grid.getAdapter().getItem(i)).getName());
            }
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + shadowOf(dialog).getMessage());
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("AdMob") || item.tag.equals("FacebookAds")) {
                System.out.println("Ad log: " + item.tag + " " + item.msg);
            }
        }
        // Clearing the log keeps each dump to the ad logs of its own screen.
        ShadowLog.clear();
    }

    private static void collectButtons(View view, StringBuilder buttons) {
        // isShown also checks every ancestor, so buttons inside hidden containers are skipped; a
        // recorded Button is not descended into.
        if (view instanceof Button && view.isShown()) {
            buttons.append(" [").append(((Button) view).getText()).append(']');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectButtons(((ViewGroup) view).getChildAt(i), buttons);
            }
        }
    }
}

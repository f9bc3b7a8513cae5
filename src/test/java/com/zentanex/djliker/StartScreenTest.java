/*
 * Checks Lisa_StartActivity after setUp sets each SplashActivity flag listed in StubServer.FLAGS
 * to the text true by reflection. The helper start builds the screen and waits until the grid has
 * an adapter, which must happen even when the fetch fails. The tests cover the optional views
 * shown or hidden by device model, the catalog in the grid, the screen each button opens, and back
 * leading to ExitActivity.
 */
package com.zentanex.djliker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.zentanex.djliker.helpers.AppItem;
import com.zentanex.djliker.helpers.ExitActivity;
import com.zentanex.djliker.helpers.SplashActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * These are the cards and buttons the flags reveal: each is VISIBLE normally and GONE for the
     * device model set in the second test.
     */
    private static final int[] OPTIONAL = {R.id.card_view2, R.id.card_view3, R.id.card_view4, R.id.card_view5,
            R.id.btn_player, R.id.btn_down1, R.id.btn_insta, R.id.btn_showbox, R.id.btn_download, R.id.btn_tiny, R.id.btn_chat};

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        for (String flag : StubServer.FLAGS) {
            // getField finds only public fields, and a null target works because each flag is
            // static.
            SplashActivity.class.getField(flag).set(null, "true");
        }
    }

    private Lisa_StartActivity start() {
        Lisa_StartActivity start = Robolectric.buildActivity(Lisa_StartActivity.class).setup().get();
        GridView grid = start.findViewById(R.id.grid_view);
        assertTrue(StubServer.await(() -> grid.getAdapter() != null));
        return start;
    }

    @Test
    public void theFlagsShowTheButtonsAndTheCatalogFillsTheGrid() {
        Lisa_StartActivity start = start();

        for (int id : OPTIONAL) {
            assertEquals(View.VISIBLE, start.findViewById(id).getVisibility());
        }
        // With the flags on, btn_rate reads You Download instead of Rate.
        assertEquals("You Download", ((Button) start.findViewById(R.id.btn_rate)).getText().toString());
        GridView grid = start.findViewById(R.id.grid_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((AppItem) grid.getAdapter().getItem(i)).getName());
        }
        assertEquals(Arrays.asList("Drum Pads", "Voice Changer"), names);

        // Clicking position 1 starts a market view intent for the second item, Voice Changer.
        grid.performItemClick(null, 1, 1);
        Intent view = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=com.example.voice", view.getDataString());
    }

    @Test
    public void aNexusKeepsTheOptionalButtonsHidden() {
        // With the device model set as here before the screen is built, every optional view stays
        // GONE and btn_rate keeps the Rate label.
        SplashActivity.deviceModel = "Nexus 5";
        Lisa_StartActivity start = start();

        for (int id : OPTIONAL) {
            assertEquals(View.GONE, start.findViewById(id).getVisibility());
        }
        assertEquals("Rate", ((Button) start.findViewById(R.id.btn_rate)).getText().toString());
    }

    @Test
    public void aFailedFetchToasts() {
        // Replacing otherapps with missing in apps.url makes the catalog fetch fail; the grid
        // still gets an adapter, and a toast reports the failure.
        System.setProperty("apps.url", System.getProperty("apps.url").replace("otherapps", "missing"));
        start();

        assertEquals("Unable to fetch data from server", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachButtonStartsItsScreenAndBackClosesTheApp() {
        Lisa_StartActivity start = start();
        // A LinkedHashMap keeps the clicks in insertion order, and getNextStartedActivity pops
        // each intent before the next click.
        Map<Integer, Class<?>> screens = new LinkedHashMap<>();
        screens.put(R.id.btn_start, com.zentanex.djliker.realinsta.MainActivity.class);
        screens.put(R.id.btn_player, com.zentanex.djliker.main.MainActivity.class);
        screens.put(R.id.btn_download, MainActivity.class);
        screens.put(R.id.btn_down1, MainActivityNewDown.class);
        screens.put(R.id.btn_insta, com.zentanex.djliker.MithaLiki.MainActivity.class);
        screens.put(R.id.btn_showbox, com.zentanex.djliker.MovieShowBox.ui.FrmSplash.class);
        screens.put(R.id.btn_tiny, com.zentanex.djliker.TinyMusic.MainActivity.class);
        screens.put(R.id.btn_chat, com.zentanex.djliker.chat.view.InitActivity.class);
        screens.put(R.id.btn_rate, MainActivity_you.class);
        for (Map.Entry<Integer, Class<?>> screen : screens.entrySet()) {
            start.findViewById(screen.getKey()).performClick();
            assertEquals(screen.getValue().getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        }

        // With screen2 set to false, btn_rate opens the app's own market page instead of
        // MainActivity_you.
        SplashActivity.screen2 = "false";
        start.findViewById(R.id.btn_rate).performClick();
        assertEquals("market://details?id=com.zentanex.djliker", shadowOf(start).getNextStartedActivity().getDataString());

        // Back starts ExitActivity, and that activity is already finishing right after setup.
        start.onBackPressed();
        assertEquals(ExitActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(ExitActivity.class).setup().get().isFinishing());
    }
}

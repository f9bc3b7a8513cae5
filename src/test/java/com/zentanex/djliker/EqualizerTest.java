/*
 * Drives EqualizerActivity under Robolectric through the player's button, the presets, a dragged
 * seek bar, relaunches, the enable switch and a phone without presets, and checks both the views
 * and PreferenceStore. The helper levels turns each bar's progress into millibels by subtracting
 * 1500, so a progress of 1800 stands for 300. A nested shadow reports zero presets so that the
 * path without a spinner can be tested.
 */
package com.zentanex.djliker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.zentanex.djliker.device.ShadowPhoneEqualizer;
import com.zentanex.djliker.main.MainActivity;
import com.zentanex.djliker.prefs.PreferenceStore;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
public class EqualizerTest {
    /**
     * This is the same singleton the activity uses, so values saved here shape the next launch,
     * and values the activity saves can be read back here.
     */
    private final PreferenceStore store = PreferenceStore.getInstance();

    private EqualizerActivity open(Intent intent) {
        EqualizerActivity equalizer = Robolectric.buildActivity(EqualizerActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return equalizer;
    }

    private static SeekBar bar(EqualizerActivity equalizer, int band) {
        LinearLayout bands = equalizer.findViewById(R.id.layout_bands);
        // Children of layout_bands alternate: an even index holds a frequency label and an odd
        // index holds a row of min label, seek bar and max label; band 1's bar is child 1 of child
        // 3.
        return (SeekBar) ((ViewGroup) bands.getChildAt(2 * band + 1)).getChildAt(1);
    }

    private static int[] levels(EqualizerActivity equalizer) {
        int[] levels = new int[5];
        for (int band = 0; band < 5; band++) {
            // Subtracting 1500 centres progress on zero, matching the -15 dB floor on the row
            // labels; a progress of 2100 gives 600.
            levels[band] = bar(equalizer, band).getProgress() - 1500;
        }
        return levels;
    }

    @Test
    public void thePlayersButtonOpensTheEqualizer() {
        MainActivity player = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // The click went to the content view's only child, the button, and the intent it started
        // is launched here as the equalizer.
        EqualizerActivity equalizer = open(shadowOf(player).getNextStartedActivity());

        LinearLayout bands = equalizer.findViewById(R.id.layout_bands);
        assertEquals(10, bands.getChildCount());
        assertEquals("910 Hz", ((TextView) bands.getChildAt(4)).getText().toString());
        ViewGroup row = (ViewGroup) bands.getChildAt(1);
        assertEquals("-15 dB", ((TextView) row.getChildAt(0)).getText().toString());
        assertEquals("15 dB", ((TextView) row.getChildAt(2)).getText().toString());
        Spinner presets = equalizer.findViewById(R.id.list_preset);
        assertEquals(5, presets.getCount());
        assertEquals("Dance", presets.getItemAtPosition(2));
        assertEquals("Custom", presets.getItemAtPosition(4));

        presets.setSelection(2);
        shadowOf(getMainLooper()).idle();
        assertArrayEquals(new int[] {600, 0, 200, 400, 100}, levels(equalizer));
        // Choosing Dance sets every bar to that preset's levels and stores the index as the text
        // "2".
        assertEquals("2", store.getPresetIndex(equalizer));

        // Calling the listener directly with fromUser true stands for a drag of band 1 to 1800,
        // that is 1800 - 1500 = 300 mB.
        shadowOf(bar(equalizer, 1)).getOnSeekBarChangeListener().onProgressChanged(bar(equalizer, 1), 1800, true);
        shadowOf(getMainLooper()).idle();
        assertEquals("600:300:200:400:100", store.getBandLevels(equalizer));
        // A user drag saves all five levels, the other four still Dance's, and moves the spinner
        // to Custom at index 4.
        assertEquals(4, presets.getSelectedItemPosition());
        assertArrayEquals(new int[] {600, 300, 200, 400, 100}, levels(equalizer));

        assertTrue(equalizer.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(equalizer.isFinishing());
    }

    @Test
    public void aRelaunchRestoresTheStoredPresetOrTheCustomLevels() {
        store.savePresetIndex(RuntimeEnvironment.getApplication(), "1");
        EqualizerActivity equalizer = open(null);
        // A stored index of 1 selects that preset on relaunch, giving levels of 500, 300, -200,
        // 400 and 400.
        assertArrayEquals(new int[] {500, 300, -200, 400, 400}, levels(equalizer));
        assertEquals(1, ((Spinner) equalizer.findViewById(R.id.list_preset)).getSelectedItemPosition());

        store.saveBandLevels(RuntimeEnvironment.getApplication(), "100:-200:300:-400:500");
        // the custom index, a text that is not a number and an index past the presets
        for (String index : new String[] {"4", "x1", "9"}) {
            store.savePresetIndex(RuntimeEnvironment.getApplication(), index);
            equalizer = open(null);
            // The index text labels a failing assertion; in each case the relaunch restores the
            // saved custom levels and selects Custom.
            assertArrayEquals(index, new int[] {100, -200, 300, -400, 500}, levels(equalizer));
            assertEquals(4, ((Spinner) equalizer.findViewById(R.id.list_preset)).getSelectedItemPosition());
        }
    }

    @Test
    public void theSwitchStoresTheFlagAndEnablesTheControlsAndTheEffectUntilTheScreenCloses() throws Exception {
        ActivityController<EqualizerActivity> screen = Robolectric.buildActivity(EqualizerActivity.class,
                new Intent().putExtra("audio_session_id", 7)).setup();
        EqualizerActivity equalizer = screen.get();
        Field field = EqualizerActivity.class.getDeclaredField("equalizer");
        field.setAccessible(true);
        // The private equalizer field is read by reflection, so the test can check the effect
        // itself and not only the views.
        AudioEffect effect = (AudioEffect) field.get(equalizer);
        View presets = equalizer.findViewById(R.id.list_preset);
        // The switch starts off, which leaves the effect, the spinner and the first bar disabled.
        assertFalse(effect.getEnabled() || presets.isEnabled() || bar(equalizer, 0).isEnabled());

        // One click stores the flag and enables the effect, the spinner and the last bar; a second
        // click turns the flag, the effect and the spinner off again.
        equalizer.findViewById(R.id.switch1).performClick();

        assertTrue(store.isEqualizerEnabled(equalizer));
        assertTrue(effect.getEnabled() && presets.isEnabled() && bar(equalizer, 4).isEnabled());
        equalizer.findViewById(R.id.switch1).performClick();
        assertFalse(store.isEqualizerEnabled(equalizer) || effect.getEnabled() || presets.isEnabled());

        // Destroying the screen must release the effect: a released AudioEffect throws
        // IllegalStateException from getEnabled, and the empty catch accepts that.
        screen.destroy();
        try {
            effect.getEnabled();
            fail("the effect was not released");
        } catch (IllegalStateException released) {
        }
    }

    /** A phone whose equalizer has bands but no presets. */
    @Implements(Equalizer.class)
    public static class ShadowEqualizerWithoutPresets extends ShadowPhoneEqualizer {
        /**
         * Answers a parameter query: when the key's first int, read in native byte order, names
         * the preset count, it returns a two-byte short of 0, and every other key goes to the
         * parent shadow.
         */
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer key) {
            if (key.order(ByteOrder.nativeOrder()).getInt(0) == NUM_OF_PRESETS) {
                return Optional.of(ByteBuffer.allocate(2).order(ByteOrder.nativeOrder()).putShort(0, (short) 0));
            }
            return super.getDefaultParameter(key);
        }
    }

    @Test
    @Config(shadows = ShadowEqualizerWithoutPresets.class)
    public void withoutPresetsTheSpinnerIsHiddenAndADragIsStoredAndRestored() {
        EqualizerActivity equalizer = open(null);
        assertEquals(View.INVISIBLE, equalizer.findViewById(R.id.list_preset).getVisibility());

        shadowOf(bar(equalizer, 1)).getOnSeekBarChangeListener().onProgressChanged(bar(equalizer, 1), 1800, true);
        // Bands that were never touched stay at 0, so a drag of band 1 to 1800 saves 0:300:0:0:0.
        assertEquals("0:300:0:0:0", store.getBandLevels(equalizer));
        // A new launch restores the saved custom levels.
        assertArrayEquals(new int[] {0, 300, 0, 0, 0}, levels(open(null)));
    }
}

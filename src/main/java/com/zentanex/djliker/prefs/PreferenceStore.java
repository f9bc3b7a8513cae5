/*
 * Keeps the equalizer's on/off flag, preset index and band levels in the default SharedPreferences
 * behind one shared instance. Each call looks the preferences up again from the given context, so
 * every context of the app reaches the same store. Writes use apply, which updates memory at once
 * and disk in the background.
 */
package com.zentanex.djliker.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceStore {
    private static final PreferenceStore instance = new PreferenceStore();

    public static PreferenceStore getInstance() {
        return instance;
    }

    private SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void setEqualizerEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("equalizer_enabled", enabled).apply();
    }

    public boolean isEqualizerEnabled(Context context) {
        return prefs(context).getBoolean("equalizer_enabled", false);
    }

    public void savePresetIndex(Context context, String index) {
        prefs(context).edit().putString("preset_index", index).apply();
    }

    public String getPresetIndex(Context context) {
        // Returns null when nothing was saved; EqualizerTest also stores texts such as x1 and 9
        // here, so a reader must cope with any string.
        return prefs(context).getString("preset_index", null);
    }

    /**
     * All the bands travel as one colon-joined string, such as 600:300:200:400:100 for five bands.
     */
    public void saveBandLevels(Context context, String levels) {
        prefs(context).edit().putString("band_levels", levels).apply();
    }

    public String getBandLevels(Context context) {
        return prefs(context).getString("band_levels", null);
    }
}

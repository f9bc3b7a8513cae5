/*
 * Builds an equalizer screen for one audio session. onCreate creates an Equalizer, builds one seek
 * bar row per band, fills a preset spinner whose last entry is a custom slot, applies the stored
 * on/off state, and then restores either the stored preset or the stored custom levels. Each bar
 * maps progress to band level by offsetting with the minimum level. Dragging a bar writes that
 * level to the equalizer and saves all band levels as one colon-joined string, together with the
 * custom slot index. All handlers share one Equalizer, which onDestroy releases.
 */
package com.zentanex.djliker;

import android.content.Context;
import android.graphics.Typeface;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zentanex.djliker.main.MainBaseActivity;
import com.zentanex.djliker.prefs.PreferenceStore;
import com.zentanex.djliker.utils.StringUtils;

import java.util.ArrayList;

public class EqualizerActivity extends MainBaseActivity {
    private LinearLayout bandsLayout;
    /**
     * One bar per band, in band order: index i of this list is band i, and preset selection and
     * restoreCustomLevels rely on that match.
     */
    private ArrayList<AppCompatSeekBar> seekBars = new ArrayList<>();
    private AppCompatSpinner presetSpinner;
    public Typeface typeface;
    private Equalizer equalizer;
    /**
     * presetNames stays null when the equalizer reports no presets, and handlers check it before
     * selecting the custom slot; bandLevelParts holds the last split of the stored custom level
     * string.
     */
    private String[] bandLevelParts, presetNames;
    /**
     * Levels are in millibels as reported by Equalizer; minLevel and maxLevel stay 0 when the
     * reported level range is missing or too short.
     */
    private short maxLevel, minLevel, bandCount;
    private SwitchCompat enableSwitch;
    private int audioSessionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equalizer007);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.equalizer));

        bandsLayout = findViewById(R.id.layout_bands);
        presetSpinner = findViewById(R.id.list_preset);
        enableSwitch = findViewById(R.id.switch1);
        // The preference is written before updateEnabledState runs, because that method reads the
        // stored value rather than the switch.
        enableSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceStore.getInstance().setEqualizerEnabled(EqualizerActivity.this, enableSwitch.isChecked());
                updateEnabledState();
            }
        });

        // Audio session the equalizer attaches to; it is 0 when the launching intent carries no
        // such extra.
        audioSessionId = getIntent().getIntExtra("audio_session_id", 0);

        // Order matters: setupPresets needs the equalizer created by setupBands,
        // updateEnabledState needs the seek bars, and restorePreset needs both the spinner adapter
        // and the bars.
        setupBands();
        setupPresets();
        updateEnabledState();
        restorePreset();
    }


    private void setupBands() {
        // Priority 0 for this effect on the given session; it is enabled at once from the stored
        // preference.
        equalizer = new Equalizer(0, audioSessionId);
        equalizer.setEnabled(PreferenceStore.getInstance().isEqualizerEnabled(this));
        bandCount = equalizer.getNumberOfBands();
        // An early return leaves seekBars empty and adds no rows, so later loops over bands or
        // bars do nothing.
        if (bandCount == 0) {
            return;
        }
        short[] levelRange = equalizer.getBandLevelRange();
        if (levelRange == null || levelRange.length < 2) {
            return;
        }
        minLevel = levelRange[0];
        maxLevel = levelRange[1];
        for (short band = 0; band < bandCount; band++) {
            final TextView centerFreq = new TextView(this);
            centerFreq.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            centerFreq.setGravity(Gravity.CENTER_HORIZONTAL);
            // getCenterFreq reports milliHertz, so dividing by 1000 gives whole Hz; for example,
            // 60000 shows as 60 Hz.
            centerFreq.setText((equalizer.getCenterFreq(band) / 1000) + " Hz");
            centerFreq.setTextColor(getResources().getColor(R.color.black));
            centerFreq.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            bandsLayout.addView(centerFreq);

            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);

            final TextView minDbTextView = new TextView(this);
            minDbTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Millibels divided by 100 give whole dB; for example, -1500 shows as -15 dB.
            minDbTextView.setText((minLevel / 100) + " dB");
            minDbTextView.setTextColor(getResources().getColor(R.color.black));
            minDbTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            final TextView maxDbTextView = new TextView(this);
            maxDbTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            maxDbTextView.setText((maxLevel / 100) + " dB");
            maxDbTextView.setTextColor(getResources().getColor(R.color.black));
            maxDbTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1f;

            AppCompatSeekBar seekBar = new AppCompatSeekBar(this);
            seekBar.setLayoutParams(layoutParams);
            // Progress runs from 0 to max minus min. With a range of -1500..1500 the bar spans
            // 0..3000, and a current level of 300 gives a progress of 1800.
            seekBar.setMax(maxLevel - minLevel);
            seekBar.setProgress(equalizer.getBandLevel(band) - minLevel);

            // Each listener keeps its own band number, so one class serves every row.
            seekBar.setOnSeekBarChangeListener(new BandSeekListener(band));
            seekBars.add(seekBar);

            linearLayout.addView(minDbTextView);
            linearLayout.addView(seekBar);
            linearLayout.addView(maxDbTextView);

            bandsLayout.addView(linearLayout);

        }

    }


    class BandSeekListener implements SeekBar.OnSeekBarChangeListener {
        final short band;

        BandSeekListener(short band) {
            this.band = band;
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags write back. setProgress calls made by preset selection and by
            // restore pass fromUser false, so they neither change the equalizer nor overwrite the
            // saved custom levels.
            if (fromUser) {
                // This reverses the offset: a progress of 1800 with minLevel -1500 sets the level
                // to 300.
                equalizer.setBandLevel(band, (short) (minLevel + progress));
                saveBandLevels();
                if (presetNames != null) {
                    // A manual change moves the spinner to the custom entry, which is always the
                    // last index.
                    presetSpinner.setSelection(presetNames.length - 1);
                }
            }
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }


    private void setupPresets() {
        if (equalizer != null) {
            short numPresets = equalizer.getNumberOfPresets();
            if (numPresets > 0) {
                // The array has one slot more than the equalizer's presets; with 5 presets it has
                // 6 entries and index 5 is custom.
                presetNames = new String[numPresets + 1];
                for (short i = 0; i < numPresets; i++) {
                    presetNames[i] = equalizer.getPresetName(i);
                }

                // the last entry stands for the user's own band levels
                presetNames[numPresets] = getString(R.string.custom);
                PresetAdapter presetAdapter = new PresetAdapter(this, R.layout.item_preset_name007, presetNames, typeface);
                presetAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
                presetSpinner.setAdapter(presetAdapter);
                presetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        // The position is stored as a string, and restorePreset parses it back.
                        PreferenceStore.getInstance().savePresetIndex(EqualizerActivity.this, String.valueOf(position));
                        // A real preset index is applied directly, while the custom slot reloads
                        // the saved levels.
                        if (position < presetNames.length - 1) {
                            equalizer.usePreset((short) position);
                        } else {
                            restoreCustomLevels();
                        }
                        // Every bar is resynced from the equalizer after the change, offset by
                        // minLevel.
                        for (short j = 0; j < bandCount; j++) {
                            seekBars.get(j).setProgress(equalizer.getBandLevel(j) - minLevel);
                        }
                    }

                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
            } else {
                presetSpinner.setVisibility(View.INVISIBLE);
            }
        } else {
            presetSpinner.setVisibility(View.INVISIBLE);
        }

    }

    private void updateEnabledState() {
        boolean enabled = PreferenceStore.getInstance().isEqualizerEnabled(this);
        presetSpinner.setEnabled(enabled);
        if (equalizer != null) {
            equalizer.setEnabled(enabled);
        }
        if (seekBars.size() > 0) {
            for (int i = 0; i < seekBars.size(); i++) {
                seekBars.get(i).setEnabled(enabled);
            }
        }
        // This keeps the switch in line with the stored value, including when the screen first
        // opens.
        enableSwitch.setChecked(enabled);
    }

    private void restorePreset() {
        if (equalizer != null) {
            String presetIndex = PreferenceStore.getInstance().getPresetIndex(this);
            // A stored index is used only when it parses and names a real preset. The custom index
            // equals the preset count and so falls through: with 5 presets, a stored 5 loads the
            // custom levels.
            if (!StringUtils.isEmpty(presetIndex) && StringUtils.isNumeric(presetIndex)) {
                short index = Short.parseShort(presetIndex);
                short numPresets = equalizer.getNumberOfPresets();
                if (numPresets > 0 && index < numPresets && index >= 0) {
                    equalizer.usePreset(index);
                    presetSpinner.setSelection(index);
                    return;
                }
            }
            // Also reached when no index is stored or it is not numeric.
            restoreCustomLevels();
        }
    }


    private void restoreCustomLevels() {
        if (equalizer != null) {
            String bandLevelStr = PreferenceStore.getInstance().getBandLevels(this);
            if (!StringUtils.isEmpty(bandLevelStr)) {
                // Each part is one band's level in millibels, in the order saveBandLevels wrote
                // them; part i goes to band i and to bar i.
                bandLevelParts = bandLevelStr.split(":");
                if (bandLevelParts.length > 0) {
                    for (int i = 0, len = bandLevelParts.length; i < len; i++) {
                        equalizer.setBandLevel((short) i, Short.parseShort(bandLevelParts[i]));
                        // The bar uses the same offset as setupBands, so the level -200 with
                        // minLevel -1500 gives a progress of 1300.
                        seekBars.get(i).setProgress(Short.parseShort(bandLevelParts[i]) - minLevel);
                    }
                    // After loading custom levels, the spinner shows the custom entry and that
                    // index is stored.
                    if (presetNames != null) {
                        presetSpinner.setSelection(presetNames.length - 1);
                        PreferenceStore.getInstance().savePresetIndex(this, String.valueOf(presetNames.length - 1));
                    }
                }
            }
        }
    }


    private void saveBandLevels() {
        if (equalizer != null && bandCount > 0) {
            // band levels joined with ':'
            String bandValues = "";
            for (short i = 0; i < bandCount; i++) {
                bandValues += equalizer.getBandLevel(i);
                if (i < bandCount - 1) {
                    bandValues += ":";
                }
            }
            if (presetNames != null) {
                // The saved levels belong to the custom slot, so its index is stored with them.
                PreferenceStore.getInstance().savePresetIndex(this, String.valueOf(presetNames.length - 1));
            }
            PreferenceStore.getInstance().saveBandLevels(this, bandValues);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (equalizer != null) {
            // Frees the effect tied to this screen's Equalizer instance.
            equalizer.release();
        }
        if (seekBars != null) {
            seekBars.clear();
            seekBars = null;
        }
    }

    /**
     * Spinner adapter that shows preset names in the item layout with the typeface passed in;
     * drop-down rows use the resource set in setupPresets instead of getView.
     */
    public static class PresetAdapter extends ArrayAdapter<String> {
        private String[] presetNames;
        private Context context;
        private Typeface typeface;

        PresetAdapter(Context context, int textViewResourceId,
                      String[] presetNames, Typeface typeface) {
            super(context, textViewResourceId, presetNames);
            this.context = context;
            this.presetNames = presetNames;
            this.typeface = typeface;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row keeps its holder in the tag. nameView is looked up again on every
            // call, so the holder saves only the inflation.
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_preset_name007, null);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.nameView = convertView.findViewById(R.id.tv_name);
            holder.nameView.setText(presetNames[position]);
            holder.nameView.setTypeface(typeface);
            return convertView;
        }

        private static class ViewHolder {
            TextView nameView;
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back finishes this screen directly and consumes the key; every other key goes to the
            // superclass.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

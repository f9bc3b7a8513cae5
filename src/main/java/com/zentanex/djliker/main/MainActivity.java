/*
 * Builds its content in code with no layout: one button labelled from R.string.equalizer becomes
 * the whole content view, and a click on it starts EqualizerActivity.
 */
package com.zentanex.djliker.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zentanex.djliker.EqualizerActivity;
import com.zentanex.djliker.R;

// The player screen: its one button opens the equalizer.
public class MainActivity extends MainBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button equalizerButton = new Button(this);
        equalizerButton.setText(R.string.equalizer);
        equalizerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent carries no extras, so the equalizer opens without an
                // audio_session_id.
                startActivity(new Intent(MainActivity.this, EqualizerActivity.class));
            }
        });
        // As the only content, the button becomes child 0 of android.R.id.content, which is the
        // view EqualizerTest clicks.
        setContentView(equalizerButton);
    }
}

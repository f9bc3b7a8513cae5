// Stand-in for the Android support library (not served here in the names this code calls).
package android.support.v7.widget;

import android.content.Context;
import android.widget.SeekBar;

public class AppCompatSeekBar extends SeekBar {
    public AppCompatSeekBar(Context context) {
        super(context);
    }
}

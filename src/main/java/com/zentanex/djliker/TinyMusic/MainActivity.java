/*
 * An empty Activity; StartScreenTest expects btn_tiny on the start screen to open it.
 */
package com.zentanex.djliker.TinyMusic;

import android.app.Activity;

public class MainActivity extends Activity {
}

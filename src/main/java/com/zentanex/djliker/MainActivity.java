/*
 * An empty Activity; StartScreenTest expects btn_download on the start screen to open it.
 */
package com.zentanex.djliker;

import android.app.Activity;

public class MainActivity extends Activity {
}

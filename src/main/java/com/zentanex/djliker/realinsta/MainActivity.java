/*
 * An empty Activity; StartScreenTest expects btn_start on the start screen to open it.
 */
package com.zentanex.djliker.realinsta;

import android.app.Activity;

public class MainActivity extends Activity {
}

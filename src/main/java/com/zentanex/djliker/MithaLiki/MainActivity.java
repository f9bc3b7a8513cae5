/*
 * An empty Activity; StartScreenTest expects btn_insta on the start screen to open it.
 */
package com.zentanex.djliker.MithaLiki;

import android.app.Activity;

public class MainActivity extends Activity {
}

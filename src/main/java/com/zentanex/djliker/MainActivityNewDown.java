/*
 * An empty Activity; StartScreenTest expects btn_down1 on the start screen to open it.
 */
package com.zentanex.djliker;

import android.app.Activity;

public class MainActivityNewDown extends Activity {
}

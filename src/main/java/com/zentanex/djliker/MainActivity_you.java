/*
 * An empty Activity that btn_rate opens unless SplashActivity.screen2 is "false", as
 * StartScreenTest checks.
 */
package com.zentanex.djliker;

import android.app.Activity;

public class MainActivity_you extends Activity {
}

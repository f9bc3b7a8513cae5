/*
 * An empty Activity; StartScreenTest expects btn_showbox on the start screen to open it.
 */
package com.zentanex.djliker.MovieShowBox.ui;

import android.app.Activity;

public class FrmSplash extends Activity {
}

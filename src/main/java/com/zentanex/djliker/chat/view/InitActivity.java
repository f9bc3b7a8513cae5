/*
 * An empty Activity; StartScreenTest expects btn_chat on the start screen to open it.
 */
package com.zentanex.djliker.chat.view;

import android.app.Activity;

public class InitActivity extends Activity {
}

/*
 * Finishes this activity together with every activity below it that shares its affinity, as soon
 * as it is created; the start screen starts it when back is pressed.
 */
package com.zentanex.djliker.helpers;

import android.app.Activity;
import android.os.Bundle;

public class ExitActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAffinity();
    }
}

/*
 * Adds nothing to AppCompatActivity; the player screen in this package extends it.
 */
package com.zentanex.djliker.main;

import android.support.v7.app.AppCompatActivity;

public class MainBaseActivity extends AppCompatActivity {
}

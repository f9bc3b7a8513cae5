package com.zentanex.djliker;

import static org.junit.Assert.assertNotNull;

import com.zentanex.djliker.helpers.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void splash() {
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(a.findViewById(R.id.iv_loading));
    }
}

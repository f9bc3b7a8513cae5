// Stand-in for the AdMob SDK, an ad service that is not rebuilt here: ads answer as a network would, about a second later.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    public AdSize(int width, int height) {
    }
}

// Stand-in for the AdMob SDK, an ad service that is not rebuilt here: ads answer as a network would, about a second later.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

// Stand-in for the AdMob SDK (not served here): ads answer as a network would, about a second later.
// j is the SDK's native ad view.
package com.google.android.gms.ads;

import android.content.Context;

public class j extends AdView {
    public j(Context context) {
        super(context);
    }
}

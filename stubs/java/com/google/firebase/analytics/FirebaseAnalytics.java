// Stand-in for a Google measurement internal (not served here in these names): the analytics entry point, holding its ep.
package com.google.firebase.analytics;

import com.google.android.gms.d.ep;

public class FirebaseAnalytics {
    final ep a;

    public FirebaseAnalytics(ep a) {
        this.a = a;
    }
}

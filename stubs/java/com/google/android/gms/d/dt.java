// Stand-in for a Google measurement internal (not served here in these names): a component of ep that holds its ep.
package com.google.android.gms.d;

public class dt {
    final ep a;

    dt(ep a) {
        this.a = a;
    }
}

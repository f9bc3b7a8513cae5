// Stand-in for a Google measurement internal (not served here in these names): a component of ep that holds its ep.
package com.google.android.gms.d;

public class en {
    final ep a;

    en(ep a) {
        this.a = a;
    }
}

// Stand-in for a Google measurement internal (not served here in these names): a component of ep that holds its ep.
package com.google.android.gms.d;

public class eh {
    final ep a;

    eh(ep a) {
        this.a = a;
    }
}

// Stand-in for a Google measurement internal (not served here in these names): the measurement entry point, holding its ep.
package com.google.android.gms.measurement;

import com.google.android.gms.d.ep;

public class AppMeasurement {
    final ep a;

    public AppMeasurement(ep a) {
        this.a = a;
    }
}

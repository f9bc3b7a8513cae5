// Stand-in for a Google measurement internal (not served here): the one shared clock.
package com.google.android.gms.common.util;

public class g_2 implements d_2 {
    private static final g_2 a = new g_2();

    public static d_2 d() {
        return a;
    }
}

// Stand-in for a Google measurement internal (not served here): argument checks.
package com.google.android.gms.common.internal;

public class c_2 {
    // returns its argument, and throws NullPointerException on null
    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}

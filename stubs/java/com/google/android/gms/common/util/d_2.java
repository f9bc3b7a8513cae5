// Stand-in for a Google measurement internal (not served here): the clock.
package com.google.android.gms.common.util;

public interface d_2 {
}

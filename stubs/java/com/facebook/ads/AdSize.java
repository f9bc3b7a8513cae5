// Stand-in for the Facebook Audience Network SDK (not served here): ads answer as a network would, about a second later.
// a is the SDK's standard banner size.
package com.facebook.ads;

public class AdSize {
    public static final AdSize a = new AdSize();
}

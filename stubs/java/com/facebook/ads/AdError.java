// Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: ads answer as a network would, about a second later.
package com.facebook.ads;

public class AdError {
}

// Part of the Meta Audience Network stand-in (the SDK is not served): the banner sizes.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}

// Stand-in for Google Mobile Ads' AdSize (the SDK is not served): the named banner sizes.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * These sizes carry no width or height, unlike the SDK's.
     */
    public static final AdSize BANNER = new AdSize();
    public static final AdSize LARGE_BANNER = new AdSize();
    public static final AdSize FULL_BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
    public static final AdSize LEADERBOARD = new AdSize();
    public static final AdSize WIDE_SKYSCRAPER = new AdSize();
    public static final AdSize FLUID = new AdSize();
    public static final AdSize INVALID = new AdSize();
    public static final AdSize SEARCH = new AdSize();
}

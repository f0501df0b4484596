// Part of the IronSource stand-in (the SDK is not served): the banner sizes.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    /**
     * These carry no width or height here; the SDK's sizes do, such as 320 by 50 for BANNER.
     */
    public static final ISBannerSize BANNER = new ISBannerSize();
    public static final ISBannerSize LARGE = new ISBannerSize();
    public static final ISBannerSize RECTANGLE = new ISBannerSize();
    public static final ISBannerSize SMART = new ISBannerSize();
}

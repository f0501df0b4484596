// Part of the Unity Ads stand-in (the SDK is not served): a banner size.
package com.unity3d.services.banners;

public class UnityBannerSize {
    /**
     * Never read here; the SDK's size returns these from getWidth and getHeight.
     */
    private final int width;
    private final int height;

    public UnityBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

// Part of the IronSource stand-in (the SDK is not served): initialisation completes at once, and every ad load
// answers that no ad is available through the listener the app set, on the main thread.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {
    public enum AD_UNIT { BANNER, INTERSTITIAL, REWARDED_VIDEO, OFFERWALL }

    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;

    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    static IronSourceError noFill() {
        return new IronSourceError(509, "No ads to show");
    }

    /**
     * Calls onInitializationComplete on the main thread without contacting any server, whereas the
     * IronSource SDK initialises over the network and can fail.
     */
    public static void init(Activity activity, String appKey, InitializationListener listener, AD_UNIT... units) {
        post(listener::onInitializationComplete);
    }

    public static void setMetaData(String key, String value) {
    }

    public static String getAdvertiserId(Context context) {
        // Always null here, unlike IronSource, which looks up the advertising id.
        return null;
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {
    }

    public static void setAdaptersDebug(boolean debug) {
    }

    public static void setOfferwallListener(OfferwallListener listener) {
    }

    public static void addImpressionDataListener(ImpressionDataListener listener) {
    }

    public static void setUserId(String userId) {
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
    }

    public static void loadBanner(IronSourceBannerLayout banner, String placementName) {
        post(() -> {
            if (banner.getBannerListener() != null) banner.getBannerListener().onBannerAdLoadFailed(noFill());
        });
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    /**
     * Always reports a load failure with code 509, never onInterstitialAdReady as IronSource does
     * once an ad loads; with no listener set, nothing is called.
     */
    public static void loadInterstitial() {
        InterstitialListener listener = interstitialListener;
        if (listener != null) post(() -> listener.onInterstitialAdLoadFailed(noFill()));
    }

    public static void showInterstitial(String placementName) {
        InterstitialListener listener = interstitialListener;
        if (listener != null) post(() -> listener.onInterstitialAdShowFailed(noFill()));
    }

    public static boolean isRewardedVideoAvailable() {
        return false;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void loadRewardedVideo() {
        RewardedVideoListener listener = rewardedVideoListener;
        if (listener != null) post(() -> listener.onRewardedVideoAvailabilityChanged(false));
    }

    public static void showRewardedVideo(String placementName) {
        RewardedVideoListener listener = rewardedVideoListener;
        if (listener != null) post(() -> listener.onRewardedVideoAdShowFailed(noFill()));
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}

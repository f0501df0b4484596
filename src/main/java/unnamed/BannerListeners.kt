package unnamed

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.google.android.gms.ads.LoadAdError
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView

/**
 * Told what happened to an IronSource banner (through IronSourceAdManager.BannerAdListener).
 */
interface BannerEventListener {
    /**
     * The empty defaults let an implementer override only the events it needs.
     */
    fun onBannerAdLoaded() {}
    fun onBannerAdLoadFailed(error: String?) {}
    fun onBannerAdClicked() {}
    fun onBannerAdScreenPresented() {}
    fun onBannerAdScreenDismissed() {}
    fun onBannerAdLeftApplication() {}
}

/**
 * Hands a banner's answer on to the screen's listener: a loaded banner ends the load, a failed
 * one reports the failure.
 */
class BannerCallbacks(val listener: AdListenerBase) : BannerEventListener, BannerListener, MaxAdViewAdListener,
    BannerView.IListener {
    /**
     * The screen's listener is told only loaded or failed. The error text is dropped.
     */
    override fun onBannerAdLoaded() = listener.onAdLoaded()
    override fun onBannerAdLoadFailed(error: String?) = listener.onAdFailed()

    override fun onAdLoaded(ad: MaxAd) = listener.onAdLoaded()
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) = listener.onAdFailed()
    /**
     * Display, hide, click, expand and collapse go no further.
     */
    override fun onAdDisplayed(ad: MaxAd) {}
    override fun onAdHidden(ad: MaxAd) {}
    override fun onAdClicked(ad: MaxAd) {}
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
    override fun onAdExpanded(ad: MaxAd) {}
    override fun onAdCollapsed(ad: MaxAd) {}

    /**
     * Unity banners end the same way as the other networks: loaded or failed.
     */
    override fun onBannerLoaded(bannerAdView: BannerView) = listener.onAdLoaded()
    override fun onBannerFailedToLoad(bannerAdView: BannerView, errorInfo: BannerErrorInfo) = listener.onAdFailed()
    override fun onBannerClick(bannerAdView: BannerView) {}
    override fun onBannerLeftApplication(bannerView: BannerView) {}
}

/** AdMob's banner listener, handing the answer to the banner callback. */
class AdMobBannerListener(val callback: BannerCallbacks) : com.google.android.gms.ads.AdListener() {
    /**
     * Other AdListener events keep the base class's empty bodies.
     */
    override fun onAdLoaded() = callback.onBannerAdLoaded()
    /**
     * AdMob's error message goes on to the callback, which drops it.
     */
    override fun onAdFailedToLoad(error: LoadAdError) = callback.onBannerAdLoadFailed(error.message)
}

/** Audience Network's banner listener, handing the answer to the banner callback. */
class FanBannerListener(val callback: BannerCallbacks) : com.facebook.ads.AdListener {
    override fun onAdLoaded(ad: com.facebook.ads.Ad) = callback.onBannerAdLoaded()
    /**
     * Audience Network's error text goes on to the callback, which drops it.
     */
    override fun onError(ad: com.facebook.ads.Ad, adError: com.facebook.ads.AdError) =
        callback.onBannerAdLoadFailed(adError.errorMessage)
    /**
     * Clicks and impressions go no further.
     */
    override fun onAdClicked(ad: com.facebook.ads.Ad) {}
    override fun onLoggingImpression(ad: com.facebook.ads.Ad) {}
}

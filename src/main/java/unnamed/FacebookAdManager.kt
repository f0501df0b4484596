/*
 * Manages Facebook Audience Network interstitial and rewarded video ads, holding at most one
 * instance of each and passing SDK events on to the app's listener. A load call stores the
 * listener, checks the unit ID, builds the placement (optionally wrapped in a format), attaches an
 * SDK listener and starts the request. If the request fails, the instance is destroyed and
 * cleared. When the ad is closed, the instance is also cleared and a new load starts with the same
 * listener, so the next ad is preloaded. Unit IDs must be set before loading, or the call throws.
 */
package unnamed

import android.content.Context
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdSize
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.RewardedVideoAd
import com.facebook.ads.RewardedVideoAdListener

// Facebook ad manager class
class FacebookAdManager(val context: Context) {

    /**
     * Holds the ad from the start of a request until it fails or is dismissed; loadInterstitial
     * treats null as the signal to request a new ad.
     */
    var interstitialAd: InterstitialAd? = null
    var rewardedVideoAd: RewardedVideoAd? = null

    // Ad unit IDs
    var bannerUnitId: String? = null
    var interstitialUnitId: String? = null
    var rewardedVideoUnitId: String? = null
    var nativeUnitId: String? = null
    var testMode = false
    /**
     * The load paths in this class never read this field.
     */
    var initListener: InitCallback? = null

    var templateStyle: TemplateStyle? = null
    var interstitialListener: FullScreenAdListener? = null
    var rewardedVideoListener: RewardedAdCallback? = null
    var nativeAdTemplate: NativeAdTemplateView? = null

    val bannerSize = AdSize.BANNER_HEIGHT_50

    var onDismiss: (() -> Unit)? = null
    var placementId: String? = null

    // When set, unit IDs are wrapped into the given placement format
    var usePlayableFormat = false

    /**
     * Formats the placement ID with the appropriate format if usePlayableFormat is set
     */
    fun formatPlacement(placement: String, format: String): String {
        // Example: with usePlayableFormat true, "abc" and "PLAYABLE#%1s" give "PLAYABLE#abc",
        // since %1s only sets a minimum width of one; with it false, "abc" is returned unchanged.
        return if (usePlayableFormat) {
            String.format(format, placement)
        } else {
            placement
        }
    }

    /**
     * Loads an interstitial ad
     */
    fun loadInterstitial(listener: FullScreenAdListener?) {
        // The listener is stored before the ID check, so a call that throws still replaces the old
        // listener. The SDK callbacks read this field, not the parameter, so a later call also
        // redirects events from a request already in flight.
        interstitialListener = listener
        // Rejects null, empty and blank IDs, and the literal text "null" in any case.
        if (interstitialUnitId.isNullOrEmpty() || interstitialUnitId.isNullOrBlank() || interstitialUnitId.equals("null", ignoreCase = true)) {
            throw IllegalStateException("The ad unit ID must be set on InterstitialUnitId before loadAd is called.")
        }

        // An existing instance is reported as loaded at once, even if its request has not finished
        // yet; a failed one has been dropped.
        if (interstitialAd == null) {
            // The ID was checked above to be non-null, so this is the ID text itself.
            var placement = interstitialUnitId.toString()
            placement = formatPlacement(placement, "PLAYABLE#%1s")
            interstitialAd = InterstitialAd(context, placement)

            val newListener = object : InterstitialAdListener {
                override fun onAdClicked(ad: Ad) {
                    interstitialListener?.onAdClicked()
                }

                override fun onAdLoaded(ad: Ad) {
                    interstitialListener?.onAdLoaded()
                }

                override fun onError(ad: Ad?, adError: AdError?) {
                    // The failed ad is dropped so that the next load requests a new one.
                    interstitialAd?.destroy()
                    interstitialAd = null
                    // The error message is prefixed before being handed on.
                    interstitialListener?.onError("Ad failed to load: ${adError!!.errorMessage}")
                }

                override fun onInterstitialDismissed(ad: Ad) {
                    interstitialListener?.onAdClosed()
                    interstitialAd?.destroy()
                    interstitialAd = null
                    // Reloading with the stored listener preloads the next ad; that listener gets
                    // onAdLoaded again once the new request succeeds.
                    loadInterstitial(interstitialListener)
                }

                override fun onInterstitialDisplayed(ad: Ad?) {
                    interstitialListener?.onAdRequested()
                }

                override fun onLoggingImpression(ad: Ad) {
                    interstitialListener?.onAdImpression()
                }
            }

            // The !! holds because the field was assigned just above; the SDK listener is attached
            // through the load config, not set on the ad directly.
            val adConfig = interstitialAd!!.buildLoadAdConfig().withAdListener(newListener).build()
            interstitialAd!!.loadAd(adConfig)
        } else {
            interstitialListener?.onAdLoaded()
        }
    }

    /**
     * Loads a rewarded video ad
     */
    fun loadRewardedVideo(listener: RewardedAdCallback?) {

        // Follows the same order and rules as loadInterstitial: store the listener, validate the
        // ID, then reuse or create the ad.
        rewardedVideoListener = listener
        if (rewardedVideoUnitId.isNullOrEmpty() || rewardedVideoUnitId.isNullOrBlank() || rewardedVideoUnitId.equals("null", ignoreCase = true)) {
            throw IllegalStateException("The ad unit ID must be set on RewardedVideoUnitId before loadAd is called.")
        }

        if (rewardedVideoAd == null) {
            var placement = rewardedVideoUnitId.toString()
            placement = formatPlacement(placement, "VID_HD_9_16_39S_APP_INSTALL#%1s")
            rewardedVideoAd = RewardedVideoAd(context, placement)

            val adListener = object : RewardedVideoAdListener {
                override fun onAdClicked(ad: Ad?) {
                    rewardedVideoListener?.onAdClicked()
                }

                override fun onAdLoaded(ad: Ad?) {
                    rewardedVideoListener?.onAdLoaded()
                }

                override fun onError(ad: Ad?, adError: AdError?) {
                    // The failed ad is dropped so that the next load requests a new one.
                    rewardedVideoAd?.destroy()
                    rewardedVideoAd = null
                    rewardedVideoListener?.onError("Ad failed to load: ${adError!!.errorMessage}")
                }

                override fun onLoggingImpression(ad: Ad?) {
                    // The SDK impression event is forwarded as onAdDisplayed.
                    rewardedVideoListener?.onAdDisplayed()

                }

                override fun onRewardedVideoClosed() {
                    rewardedVideoListener?.onRewardedVideoClosed()
                    rewardedVideoAd?.destroy()
                    rewardedVideoAd = null
                    // As with interstitials, closing the ad clears it and starts a fresh load for
                    // the same listener.
                    loadRewardedVideo(rewardedVideoListener)
                }

                override fun onRewardedVideoCompleted() {
                    rewardedVideoListener?.onRewardedVideoCompleted()
                }
            }

            val adConfig = rewardedVideoAd!!.buildLoadAdConfig().withAdListener(adListener).build()
            rewardedVideoAd!!.loadAd(adConfig)
        } else {
            rewardedVideoListener?.onAdLoaded()
        }
    }

    companion object {
        const val defaultValue = 0
    }

}

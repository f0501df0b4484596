/*
 * Runs as a Runnable on AdLoader's main handler and shares state with it: the pending poll,
 * bannerState and each network's ad object. It first stops the poll, then picks the network by
 * AdConfig.network, ignoring case. It wraps the callback in the AdLoader adapter for that network,
 * sets it as the listener, and then shows the ad. A network name that matches no branch reports
 * onAdFailed at once.
 */
package unnamed

import android.app.Activity
import com.google.android.gms.ads.FullScreenContentCallback
import com.ironsource.mediationsdk.IronSource
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions

/**
 * Shows the interstitial that the configured network has loaded, and tells the callback how it
 * ended. Posted by AdLoader.showInterstitial once the interstitial is loaded.
 */
class ShowInterstitialAction(
    val adLoader: AdLoader,
    val activity: Activity,
    val callback: SaveResultCallback?,
    val kind: Int
) : Runnable {
    override fun run() {
        // RewardedPollTask stores itself here and reposts itself every 100 ms, so removing it
        // keeps the poll from firing again once the ad is shown.
        adLoader.pollRunnable?.let { adLoader.mainHandler.removeCallbacks(it) }
        adLoader.pollRunnable = null
        adLoader.bannerState = AdLoadState.NONE
        when {
            AdConfig.network.equals("ironsource", true) -> {
                // The listener is set before showInterstitial so that the events raised by this
                // show reach the callback.
                IronSource.setInterstitialListener(adLoader.ironSourceAd?.IronSourceInterstitialListener(AdLoader.InterstitialCallback(callback)))
                IronSource.showInterstitial(AdConfig.interstitialPlacement)
            }
            AdConfig.network.equals("max", true) -> {
                adLoader.interstitialAd?.setListener(AdLoader.MaxInterstitialCallback(callback, adLoader))
                adLoader.interstitialAd?.showAd()
            }
            AdConfig.network.equals("unity", true) ->
                UnityAds.show(activity, AdConfig.unityInterstitial, UnityAdsShowOptions(), AdLoader.UnityShowCallback(callback))
            // If adMobAd is null the let block is skipped, and no callback method is called for
            // this show.
            AdConfig.network.equals("admob", true) -> adLoader.adMobAd?.let { adManager ->
                adManager.interstitialListener = AdLoader.FullscreenCallback(callback)
                adManager.interstitialAd?.show(activity)
            }
            AdConfig.network.equals("fan", true) -> adLoader.facebookAd?.let { adManager ->
                adManager.interstitialListener = AdLoader.RewardedCallback(callback)
                adManager.interstitialAd?.show()
            }
            else -> callback?.onAdFailed()
        }
    }
}

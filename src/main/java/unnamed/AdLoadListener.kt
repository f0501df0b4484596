/*
 * Turns ad load callbacks from both the Unity loader and an interstitial listener into one value,
 * the adManager's bannerState: a loaded or ready ad sets DONE, a failed load sets FAILED, and
 * start-failed, show, open, close and click events change nothing.
 */
package unnamed

import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds

class AdLoadListener(
    val adManager: AdLoader
) : InterstitialEventListener, IUnityAdsLoadListener {
    override fun onAdStartFailed(s: String?) {}

    override fun onUnityAdsAdLoaded(s: String) {
        adManager.bannerState = AdLoadState.DONE
    }

    override fun onUnityAdsFailedToLoad(
        s: String,
        unityAdsLoadError: UnityAds.UnityAdsLoadError,
        s1: String
    ) {
        adManager.bannerState = AdLoadState.FAILED
    }

    override fun onInterstitialAdReady() {
        adManager.bannerState = AdLoadState.DONE
    }

    override fun onInterstitialAdShowSucceeded() {
    }

    override fun onInterstitialAdOpened() {
    }

    override fun onInterstitialAdClosed() {
    }

    override fun onAdLoadFailed(s: String?) {
        adManager.bannerState = AdLoadState.FAILED
    }

    override fun onInterstitialAdClicked() {
    }
}

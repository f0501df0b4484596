/*
 * Receives Unity Ads initialization and banner events and records them as load states on the
 * owning AdLoader. Successful initialization can start loading an interstitial or a rewarded ad.
 */
package unnamed

import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds

class UnityAdsInitListener(val owner: AdLoader) :
    IUnityAdsInitializationListener, FullScreenAdListener {

    override fun onInitializationComplete() {
        // The state is set before onInitFinished runs, so the callback sees DONE; on failure it
        // runs before FAILED is set.
        owner. adState = AdLoadState.DONE
        owner. onInitFinished?.invoke()
        // autoLoad takes precedence, so showOnInit loads a rewarded ad only when autoLoad is
        // false.
        if (owner. autoLoad) owner. loadInterstitial()
        else if (owner. showOnInit) AdLoader.loadRewardedAd(owner)
    }

    override fun onInitializationFailed(
        error: UnityAds.UnityAdsInitializationError,
        message: String
    ) {
        owner. onInitFinished?.invoke()
        owner. adState = AdLoadState.FAILED
    }

    override fun onAdLoaded() {
        owner. bannerState = AdLoadState.DONE
    }

    override fun onAdRequested() {}

    override fun onError(message: String?) {
        owner. bannerState = AdLoadState.FAILED
    }

    override fun onAdClosed() {}

    override fun onAdClicked() {}

    override fun onAdImpression() {}
}

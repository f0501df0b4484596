/*
 * Relays ad events to owner's callback. A Unity load success or failure first records DONE or
 * FAILED in owner.interstitialState and then notifies the callback. Opening a rewarded video also
 * reports onAdLoaded. Other rewarded events are ignored.
 */
package unnamed

import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds

class RewardedLoadListener(private val owner: AdLoader) : RewardedAdListener, IUnityAdsLoadListener {

    override fun onRewardedAdReady() {}

    override fun onRewardedAdFailed(s: String) {}

    override fun onRewardedAdShown(rewardEvent: RewardEvent) {}

    override fun onRewardedVideoAdClicked() {}

    override fun onRewardedVideoAdClosed() {}

    override fun onRewardedVideoAdEnded() {}

    override fun onRewardedVideoAdOpened() {
        owner.callback?.onAdLoaded()
    }

    override fun onRewardedVideoAdStarted() {}

    /**
     * The state is set before the callback, so a callback that reads interstitialState already
     * sees DONE.
     */
    override fun onUnityAdsAdLoaded(s: String) {
        owner.interstitialState = AdLoadState.DONE
        owner.callback?.onAdLoaded()
    }

    override fun onUnityAdsFailedToLoad(s: String, unityAdsLoadError: UnityAds.UnityAdsLoadError, s2: String) {
        owner.interstitialState = AdLoadState.FAILED
        owner.callback?.onAdFailed()
    }
}

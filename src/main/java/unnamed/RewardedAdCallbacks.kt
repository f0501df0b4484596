/*
 * Routes rewarded-ad events from the AppLovin MAX SDK into the shared AdLoader. A load success or
 * failure updates its interstitialState, failures reach its callbacks, and a granted reward is
 * forwarded to loadCallback.
 */
package unnamed

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener

class RewardedAdCallbacks(private val adLoader: AdLoader) : MaxRewardedAdListener {
    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        error?.message
        adLoader.loadCallback?.onDisplayFailed()
    }

    override fun onAdClicked(ad: MaxAd?) {
        adLoader.loadCallback
    }

    override fun onRewardedVideoStarted(ad: MaxAd?) {
    }

    override fun onRewardedVideoCompleted(ad: MaxAd?) {
        adLoader.loadCallback
    }

    override fun onAdLoaded(ad: MaxAd?) {
        adLoader.interstitialState = AdLoadState.DONE
    }

    override fun onAdDisplayed(ad: MaxAd?) {
        adLoader.loadCallback
    }

    override fun onAdHidden(ad: MaxAd?) {
        // Starts a new load on the same rewardedAd as soon as the shown ad is hidden.
        adLoader.rewardedAd?.loadAd()
        adLoader.loadCallback
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        adLoader.interstitialState = AdLoadState.FAILED
        error?.message
        adLoader.callback?.onAdFailed()

    }

    override fun onUserRewarded(ad: MaxAd?, reward: MaxReward?) {
        // A missing reward yields amount 0 and a null label in the Reward passed on.
        val amount = reward?.amount ?: 0
        adLoader.loadCallback?.also {
            it.onRewarded(Reward(reward?.label, amount))
        }

    }

}

package unnamed

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * AdMob's rewarded show: a dismissed ad is dropped; a failed show fails the request.
 */
class FullScreenCallback(val listener: RewardListener, val adManager: AdManager) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        adManager.rewardedAd = null
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        // The ad is dropped before the listener hears of the failure, so the listener already sees
        // rewardedAd as null.
        adManager.rewardedAd = null
        listener.onFailed(error.message)
    }
}

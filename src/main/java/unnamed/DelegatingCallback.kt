/*
 * Adapts the Mobile Ads reward callback to a RewardListener held as an untyped delegate, copying
 * the reward's amount and type into a RewardItem2.
 */
package unnamed

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

class DelegatingCallback(@JvmField val delegate: Any?) :
    OnUserEarnedRewardListener {
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        // A non-null delegate of another type throws ClassCastException here, and a null delegate
        // skips the reward.
        val rewardListener = delegate as RewardListener?
        AdManager.VERSION
        if (rewardListener != null) {
            rewardListener.onRewarded(
                RewardItem2(rewardItem.amount, rewardItem.type),
            )
        }
    }

}

package unnamed

/**
 * Told what happened to a rewarded ad. Every callback does nothing unless the listener overrides
 * it.
 */
interface RewardedAdListener {
    fun onRewardedAdReady() {}
    /**
     * error is never null here, unlike in onRewardedVideoAdShowFailed and onAdFailed.
     */
    fun onRewardedAdFailed(error: String) {}
    fun onRewardedAdShown(event: RewardEvent) {}
    fun onRewardedVideoAdStarted() {}
    fun onRewardedVideoAdEnded() {}
    fun onRewardedVideoAdOpened() {}
    fun onRewardedVideoAdClosed() {}
    fun onRewardedVideoAdClicked() {}
    fun onRewardedVideoAdShowFailed(error: String?) {}
    fun onRewardedVideoAvailabilityChanged() {}
    /**
     * This and onRewardEarned both carry a RewardEvent; overriding only one leaves the other doing
     * nothing.
     */
    fun onUserEarnedReward(event: RewardEvent) {}
    fun onRewardEarned(event: RewardEvent) {}
    fun onAdLoaded() {}
    fun onAdFailed(error: String?) {}
}

/** A reward that a rewarded ad gave. */
data class RewardEvent(val id: Int, val name: String, val rewarded: Boolean, val type: String, val amount: Int)

/** The reward that AdMob's rewarded ad gave. */
data class RewardItem2(val amount: Int, val type: String)

/** The reward that the app is told of. */
data class Reward(val type: String?, val amount: Int)

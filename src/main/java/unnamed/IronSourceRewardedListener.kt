/*
 * Forwards reward and load-failure events to the host's loadCallback and ignores every other
 * rewarded-ad callback.
 */
package unnamed

class IronSourceRewardedListener(private val host: AdLoader) : RewardedAdListener {
    override fun onRewardedVideoAdStarted() {
    }

    override fun onRewardedVideoAdOpened() {
    }

    override fun onRewardEarned(event: RewardEvent) {
        if (host.loadCallback != null) {
            // Copies the event's type and amount into a new Reward.
            host.loadCallback?.onRewarded(Reward(event.type, event.amount))
        }
    }

    override fun onRewardedVideoAdEnded() {
    }

    override fun onAdLoaded() {
    }

    override fun onRewardedVideoAdClosed() {
    }

    override fun onRewardedVideoAdClicked() {
    }

    /**
     * The failure message is dropped, and only the callback is notified.
     */
    override fun onAdFailed(message: String?) {
        host.loadCallback?.onLoadFailed()
    }
}

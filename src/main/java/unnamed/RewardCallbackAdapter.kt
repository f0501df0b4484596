/*
 * Forwards reward and failure events to the ad loader's current load callback, converting the
 * reward item; the open and close events do nothing.
 */
package unnamed

class RewardCallbackAdapter(private val adLoader: AdLoader) : RewardListener() {

    override fun onRewarded(item: RewardItem2) {
        adLoader.loadCallback?.onRewarded(Reward(item.type, item.amount))
    }

    override fun onFailed(error: String?) {
        adLoader.loadCallback?.onFailed()
    }

    fun onAdOpened() { }
    fun onAdClosed() { }
}

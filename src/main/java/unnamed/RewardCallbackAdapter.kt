package unnamed

class RewardCallbackAdapter(private val adLoader: AdLoader) : RewardedAdListener() {

    override fun onRewardEarned(item: RewardItem?) {
        // item must be non-null; a null reward item throws NullPointerException here.
        adLoader.loadCallback?.onRewarded(Reward(item!!.type, item.amount))
    }

    override fun onAdFailed(error: String?) {
        adLoader.loadCallback?.onFailed()
    }

    override fun onAdOpened() { }
    override fun onAdClosed() { }
}

package unnamed

/**
 * AdMob's rewarded answers: loaded marks the rewarded ad ready, a failure marks it failed.
 */
class AdMobRewardedListener(val adLoader: AdLoader) : RewardListener() {
    override fun onLoaded() {
        // The rewarded result is recorded in interstitialState; no separate rewarded state is kept
        // here.
        adLoader.interstitialState = AdLoadState.DONE
    }

    override fun onFailed(message: String?) {
        // The failure message is dropped; only the FAILED state is kept.
        adLoader.interstitialState = AdLoadState.FAILED
    }
}

/**
 * Audience Network's rewarded answers: loaded marks the rewarded ad ready, an error marks it failed.
 */
class FanRewardedListener(val adLoader: AdLoader) : RewardedAdCallback {
    override fun onAdLoaded() {
        adLoader.interstitialState = AdLoadState.DONE
    }

    override fun onError(error: String) {
        adLoader.interstitialState = AdLoadState.FAILED
    }

    /**
     * Display, click, close and completion events leave the load state unchanged.
     */
    override fun onAdDisplayed() {}
    override fun onAdClicked() {}
    override fun onRewardedVideoClosed() {}
    override fun onRewardedVideoCompleted() {}
}

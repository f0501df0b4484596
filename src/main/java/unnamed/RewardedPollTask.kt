package unnamed

/**
 * Waits every 100 ms for the rewarded ad (its state is kept in interstitialState): loaded posts the
 * show action, failed or never asked tells the request's callback that it failed.
 */
class RewardedPollTask(val adLoader: AdLoader, val showAction: Runnable) : Runnable {
    override fun run() {
        // Stored so that ShowInterstitialAction can remove a pending retry.
        adLoader.pollRunnable = this
        when (adLoader.interstitialState) {
            AdLoadState.DONE -> adLoader.mainHandler.post(showAction)
            AdLoadState.NONE, AdLoadState.FAILED -> {
                // Cleared because no retry is posted after a failure.
                adLoader.pollRunnable = null
                adLoader.loadCallback?.onAdFailed()
            }
            else -> adLoader.mainHandler.postDelayed(this, 100L)
        }
    }
}

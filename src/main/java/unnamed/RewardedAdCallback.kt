/*
 * Callback an implementer supplies to receive rewarded video ad lifecycle events, with errors
 * reported as a message string.
 */
package unnamed

interface RewardedAdCallback {
    fun onAdDisplayed()
        fun onAdClicked()
        fun onAdLoaded()
        fun onError(error: String)
        fun onRewardedVideoClosed()
        fun onRewardedVideoCompleted()
}

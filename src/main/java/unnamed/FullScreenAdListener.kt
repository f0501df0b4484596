package unnamed

/**
 * Told what happened to a full-screen ad of Audience Network or Unity. Every callback does nothing
 * unless the listener overrides it.
 */
interface FullScreenAdListener {
    /**
     * Called when the ad has loaded; the default body does nothing.
     */
    fun onAdLoaded() {}
    fun onAdRequested() {}
    fun onAdClicked() {}
    /**
     * The error text may be null, and the default body ignores it.
     */
    fun onError(error: String?) {}
    fun onLoggingImpression() {}
    fun onAdImpression() {}
    fun onAdClosed() {}
    fun onRewardCompleted() {}
}

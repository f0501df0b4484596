package unnamed

/**
 * Told what happened to an interstitial. Every callback does nothing unless the listener overrides
 * it.
 */
interface InterstitialEventListener {
    fun onInterstitialAdReady() {}
    /**
     * IronSource failures can arrive here as the text "null" when the SDK gave no message.
     */
    fun onInterstitialAdLoadFailed(error: String?) {}
    fun onInterstitialAdOpened() {}
    fun onInterstitialAdShowFailed(error: String?) {}
    fun onInterstitialAdClicked() {}
    fun onInterstitialAdShowSucceeded() {}
    fun onInterstitialAdClosed() {}
    fun onAdStartFailed(error: String?) {}
    fun onAdLoadFailed(error: String?) {}
}


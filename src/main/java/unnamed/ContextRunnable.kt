package unnamed

/**
 * Loads the MAX interstitial again after the back-off that InterstitialRetryListener waited.
 */
class ContextRunnable(val adLoader: AdLoader, val kind: Int) : Runnable {
    override fun run() {
        // Does nothing when the loader holds no interstitial at run time.
        adLoader.interstitialAd?.loadAd()
    }
}

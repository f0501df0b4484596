/*
 * Records the loader's ad load outcome in bannerState: FAILED on failure, DONE on load; dismissal
 * is ignored.
 */
package unnamed

class AdMobInterstitialListener(private val loader: AdLoader) : AdCallback() {
    override fun onDismissed() {
    }

    override fun onFailed() {
        loader.bannerState = AdLoadState.FAILED
    }

    override fun onLoaded() {
        loader.bannerState = AdLoadState.DONE
    }
}

/*
 * Records how an interstitial load ended on an AdLoader: DONE followed by onLoaded on success, or
 * FAILED on failure.
 */
package unnamed

class StateCallback(private val task: AdLoader) :
    LoadResultCallback() {
    override fun onSuccess() {
        task.interstitialState = AdLoadState.DONE
        task.callback?.onLoaded()
    }

    override fun onFailure(message: String?) {
        task.interstitialState = AdLoadState.FAILED
        task.javaClass
    }
}

/*
 * Runs when ad setup finishes. It calls onInitFinished if set and marks the loader DONE. It then
 * loads an interstitial when autoLoad is true, otherwise a rewarded ad when showOnInit is true.
 */
package unnamed

class ResetCallbackAction(private val host: AdLoader) : () -> Unit {
    override fun invoke() {
        val onInitFinished = host.onInitFinished
        if (onInitFinished != null) {
            onInitFinished.invoke()
        }

        host.adState = AdLoadState.DONE
        if (host.autoLoad) {
            host.loadInterstitial()
        } else if (host.showOnInit) {
            AdLoader.loadRewardedAd(host)
        }
    }
}

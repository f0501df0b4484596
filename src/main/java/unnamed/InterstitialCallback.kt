/*
 * Forwards interstitial full-screen events to the owner's interstitial listener. On dismissal it
 * also drops the used ad and starts loading the next one.
 */
package unnamed

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class InterstitialCallback(val owner: AdManager) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        owner.interstitialListener?.onDismissed()
        // Clearing the ad before loadInterstitialAd() keeps the dismissed ad from being shown
        // again while the next one loads.
        owner.interstitialAd = null
        owner.loadInterstitialAd()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        super.onAdFailedToShowFullScreenContent(error)
        owner. interstitialListener?.onFailed(error.message)
    }

    override fun onAdImpression() {
        super.onAdImpression()
        owner.interstitialListener?.onImpression()
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        owner. interstitialListener?.onShown()
    }
}

/*
 * Handles interstitial load results for an AdLoader owner. A load sets the owner's bannerState to
 * DONE and resets retryAttempt. A failure sets bannerState to FAILED and schedules a reload with
 * exponential backoff. A display failure calls loadAd again right away.
 */
package unnamed

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import java.util.concurrent.TimeUnit
import kotlin.math.pow

class InterstitialRetryListener(private val owner: AdLoader) : MaxAdListener {

    override fun onAdLoaded(ad: MaxAd?) {
        owner.apply { bannerState = AdLoadState.DONE }
        // A load restarts the backoff, so a later failure waits 2 s again.
        owner.retryAttempt = 0.0
    }

    override fun onAdDisplayed(ad: MaxAd?) {

    }

    override fun onAdHidden(ad: MaxAd?) {

    }

    override fun onAdClicked(ad: MaxAd?) {

    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        val retryAttempt = ++owner.retryAttempt
        // The delay is 2 raised to the attempt count, in seconds, with the exponent capped at 6.
        // Attempt 1 waits 2 s, attempt 3 waits 8 s, and attempt 6 or later waits 64 s.
        val delayMillis = TimeUnit.SECONDS.toMillis(2.0.pow(retryAttempt.coerceAtMost(6.0)).toLong())
        // The retry runs on the owner's main handler as a ContextRunnable with tag 2.
        owner.let { it.mainHandler.postDelayed(ContextRunnable(it, 2), delayMillis) }
        owner.bannerState = AdLoadState.FAILED
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        owner.interstitialAd?.loadAd()
    }
}

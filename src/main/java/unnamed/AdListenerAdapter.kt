/*
 * Forwards Facebook Audience Network ad callbacks to an optional AdEventHandler and drops each
 * event when no handler is set.
 */
package unnamed

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener

class AdListenerAdapter(listener: AdEventHandler?) : AdListener {
    @JvmField
    val listener: AdEventHandler? = listener

    override fun onAdLoaded(ad: Ad?) {
        if (listener != null) {
            listener.onAdLoaded()
        }
    }

    /**
     * adError!! also runs after the listener check, so a null adError throws NullPointerException
     * even when no listener is set.
     */
    override fun onError(ad: Ad?, adError: AdError?) {
        if (listener != null) {
            listener.onError(adError!!.errorMessage)
        }

        adError!!.errorMessage
    }

    override fun onAdClicked(ad: Ad?) {
        if (listener != null) {
            listener.onAdClicked()
        }
    }

    /**
     * A logged impression is reported to the handler as onAdDismissed.
     */
    override fun onLoggingImpression(ad: Ad?) {
        if (listener != null) {
            listener.onAdDismissed()
        }
    }
}

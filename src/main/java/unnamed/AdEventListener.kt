/*
 * Callbacks for an ad's load, display, click, dismissal and error events.
 */
package unnamed

interface AdEventListener {
    fun onAdDismissed()

    fun onAdShown()

    fun onAdClicked()

    fun onAdLoaded()

    fun onError(message: String)
}

/*
 * Callbacks for an ad's dismissal, click, load, and failure with a message.
 */
package unnamed

interface AdEventHandler {
    fun onAdDismissed()
    fun onAdClicked()
    fun onAdLoaded()
    fun onError(error: String)
}

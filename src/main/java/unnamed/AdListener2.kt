package unnamed

interface AdListener2 {
    fun onAdDismissed()
    fun onAdClicked()
    fun onAdLoaded()
    /**
     * Receives the failure as a message string rather than an error object.
     */
    fun onError(error: String)
}

package unnamed

internal class FontLoadCallback(private val loader: AdLoader) : AdCallback() {
    /**
     * Cancellation leaves bannerState as it was, while failure and success set FAILED and DONE.
     */
    override fun onFontLoadCancelled() {
    }

    override fun onFontLoadFailed() {
        loader.bannerState = TaskState.FAILED
    }

    override fun onFontLoaded() {
        loader.bannerState = TaskState.DONE
    }
}

package unnamed

/** Passes the AdMob native template's answer to the screen's native ad callback. */
class AdMobNativeListener(val listener: AdListenerBase) : SaveResultCallback() {
    override fun onSuccess() {
        listener.onAdLoaded()
    }

    /**
     * The message is dropped; only the fact of failure is passed on.
     */
    override fun onError(message: String?) {
        listener.onAdFailed()
    }
}

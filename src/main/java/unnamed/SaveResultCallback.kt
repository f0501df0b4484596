package unnamed

/**
 * Told how a full-screen ad that was asked for ended: it failed or was not shown, it was shown and
 * closed, or there was no network. Unless a subclass tells the outcomes apart, each of them is
 * reported as onComplete.
 */
abstract class SaveResultCallback {
    open fun onComplete() {}
    open fun onAdFailed() = onComplete()
    open fun onAdClosed() = onComplete()
    open fun onNoNetwork() = onComplete()
    /**
     * onError and onSuccess are not routed to onComplete; they do nothing unless overridden.
     */
    open fun onError(message: String?) {}
    open fun onSuccess() {}
}

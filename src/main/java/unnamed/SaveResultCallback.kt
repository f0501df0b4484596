package unnamed

/**
 * Told how a full-screen ad that was asked for ended: it failed or was not shown, it was shown and
 * closed, or there was no network. Every callback does nothing unless a subclass overrides it.
 */
abstract class SaveResultCallback {
    open fun onAdFailed() {}
    open fun onAdClosed() {}
    open fun onNoNetwork() {}
    open fun onError(message: String?) {}
    open fun onSuccess() {}
}

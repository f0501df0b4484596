package unnamed

/**
 * Callbacks of an ad or of the views that wait for one. Every callback does nothing unless a
 * subclass overrides it.
 */
abstract class AdCallback {
    open fun onLoaded() {}

    open fun onFailed() {}

    /**
     * The message overload is separate: it does not call the plain onFailed.
     */
    open fun onFailed(message: String?) {}

    open fun onDismissed() {}

    open fun onImpression() {}

    open fun onShown() {}

    /**
     * Separate hooks from onLoaded and onFailed; overriding one pair leaves the other doing
     * nothing.
     */
    open fun onAdLoaded() {}

    open fun onAdFailed() {}

    /** The address that a tap on the ad's item opens, when it has one. */
    open val link: String? get() = null
}

package unnamed

abstract class AdListenerBase : AdCallback() {
    /**
     * Does nothing unless a subclass overrides it.
     */
    open fun onFinished() {}

    /** With no network the load ends as if it had finished. */
    open fun onNoNetwork() = onFinished()
}

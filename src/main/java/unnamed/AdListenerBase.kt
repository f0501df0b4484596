package unnamed

abstract class AdListenerBase : AdCallback() {
    /**
     * Does nothing unless a subclass overrides it.
     */
    open fun onFinished() {}
}

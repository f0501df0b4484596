package unnamed

/**
 * Told when a rewarded ad has loaded or failed to load.
 */
abstract class RewardListener {
    /**
     * Each callback does nothing unless overridden; subclasses override only what they need.
     */
    open fun onLoaded() {}

    open fun onFailed(message: String?) {}

    open fun onRewarded(item: RewardItem2) {}
}

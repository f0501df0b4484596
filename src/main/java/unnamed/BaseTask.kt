package unnamed

/**
 * Told how a rewarded ad that was asked for ended. Every outcome (failed to load, failed to show,
 * rewarded) ends the request, which onFinished handles.
 */
abstract class BaseTask {
    open fun onFinished() {}

    fun onAdFailed() = onFinished()

    fun onFailed() = onFinished()

    fun onDisplayFailed() = onFinished()

    fun onLoadFailed() = onFinished()

    fun onShowFailed() = onFinished()

    fun onRewarded(reward: Reward) = onFinished()
}

package unnamed

import kotlin.jvm.internal.Ref

/**
 * Waits for the ad SDK to start (every 100 ms, at most 50 times), then posts the native load; a
 * failed or never-started SDK ends the screen's native ad callback with onFinished.
 */
class NativeAdPollTask(
    val adLoader: AdLoader,
    val loadAction: Runnable,
    val listener: AdListenerBase,
    val retryCount: Ref.IntRef
) : Runnable {
    override fun run() {
        when (adLoader.adState) {
            AdLoadState.DONE -> adLoader.mainHandler.post(loadAction)
            // retryCount is shared by every repost of this task and is incremented first, so the
            // 50th waiting check gives up, after 49 reposts (about 4.9 s).
            AdLoadState.WAITING -> if (++retryCount.element < 50) adLoader.mainHandler.postDelayed(this, 100) else listener.onFinished()
            else -> listener.onFinished()
        }
    }
}

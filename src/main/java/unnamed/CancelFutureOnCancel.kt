package unnamed

import java.util.concurrent.Future
import java.util.concurrent.ScheduledFuture

/**
 * A cancellation handler that cancels the specified future
 * in case of cancellation.
 */
internal class CancelFutureOnCancel(
    future: ScheduledFuture<*>
) : ContinuationCancelHandler() {
    val future: Future<*> = future

    override fun handleError(cause: Throwable?) {
        // Only a non-null cause cancels; false lets a task that is already running finish
        // uninterrupted.
        if (cause != null) {
            future.cancel(false)
        }
    }

    override fun toString(): String = "CancelFutureOnCancel[$future]"
}

/*
 * Adds timeout support to a MainDispatcher subclass by passing each invokeOnTimeout call to
 * Delay.Companion.scheduleTimeout.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

abstract class DelayedCoroutineDispatcher : MainDispatcher(), Delay {
    override fun invokeOnTimeout(
        timeMillis: Long,
        runnable: Runnable,
        context: CoroutineContext
    ): DisposableHandle {
        return Delay.Companion.scheduleTimeout(timeMillis, runnable, context)
    }
}

/*
 * Runs coroutine work and delays on a given Executor. dispatch hands blocks to execute, and the
 * two delay methods use the executor's own scheduling only when it is a ScheduledExecutorService,
 * otherwise DefaultDelay. When the executor rejects a task, the coroutine context is cancelled
 * with a CancellationException whose cause is the rejection, yet the work still goes elsewhere:
 * dispatch sends it to CoroutineDispatchers.io and delays to DefaultDelay. Equality and hash both
 * use the executor's identity, so they stay consistent with each other.
 */
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation

class ExecutorDispatcher(val executor: Executor) : CloseableDispatcher(), Delay {

    /**
     * Any throwable here, including a null or failing reflective method, is swallowed, so this
     * step cannot make construction fail.
     */
    init {
        // Lets cancelled delayed tasks leave the pool's queue right away, where supported.
        try {
            val pool = executor as? ScheduledThreadPoolExecutor
            if (pool != null) {
                ScheduledPoolReflection.removeOnCancelPolicy?.invoke(pool, true)
            }
        } catch (e: Throwable) {
        }
    }

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        var future: ScheduledFuture<*>? = null
        val service = executor as? ScheduledExecutorService
        if (service != null) {
            try {
                future = service.schedule(block, timeMillis, TimeUnit.MILLISECONDS)
            } catch (e: RejectedExecutionException) {
                val cancellation = CancellationException("The task was rejected")
                cancellation.initCause(e)
                cancelContext(context, cancellation)
            }
        }
        // A rejected schedule leaves future null, so the block is still run later through
        // DefaultDelay even though the context was already cancelled.
        return if (future != null) FutureDisposableHandle(future) else DefaultDelay.invokeOnTimeout(timeMillis, block, context)
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        try {
            executor.execute(block)
        } catch (e: RejectedExecutionException) {
            val cancellation = CancellationException("The task was rejected")
            cancellation.initCause(e)
            cancelContext(context, cancellation)
            // After cancelling, the rejected block is still dispatched on the io dispatcher, so it
            // runs and sees a cancelled context.
            CoroutineDispatchers.io.dispatch(context, block)
        }
    }

    /**
     * Only an ExecutorService is shut down; for a plain Executor, close does nothing.
     */
    override fun close() = (executor as? ExecutorService)?.shutdown() ?: Unit

    override fun equals(other: Any?): Boolean = other is ExecutorDispatcher && other.executor === executor

    override fun hashCode(): Int = System.identityHashCode(executor)

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        var future: ScheduledFuture<*>? = null
        val service = executor as? ScheduledExecutorService
        if (service != null) {
            val resume = ResumeRunnable(1, this, continuation)
            try {
                future = service.schedule(resume, timeMillis, TimeUnit.MILLISECONDS)
            } catch (e: RejectedExecutionException) {
                val cancellation = CancellationException("The task was rejected")
                cancellation.initCause(e)
                cancelContext(continuation.context, cancellation)
            }
        }
        // On success, FutureCancelHandler with the scheduled future is registered on the
        // continuation; on a rejection or a non-scheduling executor, the delay falls back to
        // DefaultDelay.
        if (future != null) {
            continuation.invokeOnCancellation(FutureCancelHandler(future))
            return
        }
        DefaultDelay.scheduleResumeAfterDelay(timeMillis, continuation)
    }

    override fun toString(): String = executor.toString()
}

/*
 * Coroutine dispatcher that queues blocks and runs them on an underlying dispatcher, with at most
 * parallelism workers running at once. Each worker is this object, dispatched as a Runnable, and
 * it drains the shared queue. The worker count only changes under workerAllocationLock. Delay
 * requests go to the underlying dispatcher when it implements Delay, and to DefaultDelay
 * otherwise.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class LimitedDispatcher(uiDispatcher: UiDispatcher, val parallelism: Int) : CoroutineDispatcher(), Runnable, Delay {
    val dispatcher: CoroutineDispatcher
    val queue: LockFreeQueue<Runnable>
    val workerAllocationLock: Object

    @Volatile
    private var runningWorkers = 0
    val fallbackDispatcher: Delay
    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        return fallbackDispatcher.invokeOnTimeout(timeMillis, block, context)
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        queue.addLast(block)
        // This is an unlocked fast path. The check is repeated under the lock because another
        // thread may have taken the last slot in between.
        if (runningWorkers >= parallelism) return
        synchronized(workerAllocationLock) {
            if (runningWorkers >= parallelism) return
            ++runningWorkers
        }
        dispatcher.dispatch(this, this)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        fallbackDispatcher.scheduleResumeAfterDelay(timeMillis, continuation)
    }

    override fun run() {
        while (true) {
            var fairnessCounter = 0
            while (true) {
                val runnable: Runnable = queue.removeFirstOrNull() ?: break
                try {
                    runnable.run()
                } catch (e: Throwable) {
                    handleCoroutineException(EmptyCoroutineContext, e)
                }
                // After 16 tasks, when dispatcher.isDispatchNeeded(this) is true, the worker re-dispatches itself and
                // returns. Its slot stays counted because it continues.
                if (++fairnessCounter >= 16 && dispatcher.isDispatchNeeded(this)) {
                    dispatcher.dispatch(this, this)
                    return
                }
            }
            // The slot is released and the queue checked again under the lock. A block added after
            // the drain loop found the queue empty would otherwise be left with no worker, because
            // its dispatch saw the count at the limit.
            synchronized(workerAllocationLock) {
                --runningWorkers
                if (queue.size == 0) return
                ++runningWorkers
            }
        }
    }

    init {
        dispatcher = uiDispatcher
        fallbackDispatcher = dispatcher as? Delay ?: DefaultDelay
        queue = LockFreeQueue()
        workerAllocationLock = Object()
    }
}

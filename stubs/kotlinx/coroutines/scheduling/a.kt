// Stand-in for an obfuscated kotlinx.coroutines internal (the coroutine scheduler, not public in the
// served library): a pool of worker threads that runs each block, then its task context's after-step.
package kotlinx.coroutines.scheduling

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class a(corePoolSize: Int, maxPoolSize: Int, schedulerName: String, idleWorkerKeepAliveNs: Long) {
    private val pool = ThreadPoolExecutor(corePoolSize, maxOf(corePoolSize, maxPoolSize), idleWorkerKeepAliveNs, TimeUnit.NANOSECONDS,
        LinkedBlockingQueue()) { Thread(it, "$schedulerName-worker").apply { isDaemon = true } }

    /** Runs [block] on a worker, then [taskContext]'s after-step. */
    fun b(block: Runnable, taskContext: unnamed.ScheduledExecutor, tailDispatch: Boolean) {
        // Ignores tailDispatch, which the library uses to queue on the current worker.
        pool.execute {
            try {
                block.run()
            } finally {
                taskContext.execute()
            }
        }
    }

    fun close() = pool.shutdown()

    /** A worker thread of the scheduler. */
    class a_2
}

/*
 * Implements Executor, but execute throws NullPointerException before running the task, and
 * toString throws the same.
 */
package unnamed

import java.util.concurrent.Executor

import kotlin.coroutines.EmptyCoroutineContext

class CoroutineDispatcherExecutor : Executor {
    override fun execute(runnable: Runnable) {
        val context = EmptyCoroutineContext
        // Not supported: always fails.
        throw NullPointerException()
    }

    override fun toString(): String {
        throw NullPointerException()
    }
}

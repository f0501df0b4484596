package unnamed

import android.content.Intent
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * The three fields are read as different types for each kind. Passing the wrong types for a kind
 * fails with ClassCastException inside run.
 */
class TaskRunnable3(val target: Any?, val argument: Any?, val extra: Any?, val kind: Int) : Runnable {
    override fun run() {
        val kind = this.kind
        val extra = this.extra
        val argument = this.argument
        val target = this.target
        // kind selects which of the combined tasks runs
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val awaitingChanges = target as MutableList<Any?>
                val operation = argument as androidx.fragment.app.j.b
                extra as androidx.fragment.app.b
                // Runs the operation only if it is still awaiting, and removes it first so it runs
                // at most once.
                if (awaitingChanges.contains(operation)) {
                    awaitingChanges.remove(operation)
                    val view = operation.a_7.a_9
                    operation.a_5.a(view)
                    return
                }
                return
            }
            1 -> com.applovin.exoplayer2.d.g.a.a(
                target as com.applovin.exoplayer2.d.g.a,
                argument as com.applovin.exoplayer2.d.g,
                extra as Exception,
            )
            2 -> {
                val callbackExecutor = target as CallbackExecutor
                val runnable = argument as Runnable
                val callback = extra as CallbackHost.Callback
                // The wrapped runnable and callback go to the executor instead of running on this
                // thread.
                callbackExecutor.executor.execute(
                        AdLoader2(runnable, callback),
                )
            }
            else -> {
                val intentHandler = target as IntentHandler
                val intent = argument as Intent
                @Suppress("UNCHECKED_CAST")
                val source = extra as TaskCompletionSource<Any?>
                try {
                    intentHandler.handle(intent)
                } finally {
                    // Completes the task with null even when handle throws, so waiters never stay
                    // pending. The exception still propagates.
                    source.setResult(null)
                }
            }
        }
    }
}

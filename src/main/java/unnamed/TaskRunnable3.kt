/*
 * A Runnable that passes an Intent to an EnhancedIntentService and then completes a
 * TaskCompletionSource with null. All three values arrive untyped and are cast at run time, and
 * every value of kind takes the same path.
 */
package unnamed

import android.content.Intent
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.EnhancedIntentService

class TaskRunnable3(val target: Any?, val argument: Any?, val extra: Any?, val kind: Int) : Runnable {
    override fun run() {
        val kind = this.kind
        val extra = this.extra
        val argument = this.argument
        val target = this.target
        // kind selects which of the combined tasks runs
        when (kind) {
            else -> {
                val intentHandler = target as EnhancedIntentService
                val intent = argument as Intent
                @Suppress("UNCHECKED_CAST")
                val source = extra as TaskCompletionSource<Any?>
                try {
                    intentHandler.handleIntent(intent)
                } finally {
                    // Completing in finally releases anyone waiting on the task even if
                    // handleIntent throws; that exception still propagates afterwards.
                    source.setResult(null)
                }
            }
        }
    }
}

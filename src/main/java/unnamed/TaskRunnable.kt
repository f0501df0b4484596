/*
 * Runs one of two deferred jobs chosen by type. Type 1 applies a ThreadConfig's priority and
 * optional StrictMode policy to the current thread and then runs the wrapped Runnable, type 2
 * passes an Intent to an EnhancedIntentService, and other types do nothing.
 */
package unnamed

import android.content.Intent
import android.os.Process
import android.os.StrictMode
import com.google.firebase.messaging.EnhancedIntentService

class TaskRunnable(
    val type: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    override fun run() {
        when(type) {
            1 -> {
                target as ThreadConfig
                argument as Runnable
                // Priority and policy are set first so the wrapped work runs under them.
                Process.setThreadPriority(target.threadPriority)
                target.threadPolicy?.let { StrictMode.setThreadPolicy(it) }
                argument.run()
            }
            2 -> {
                target as EnhancedIntentService
                target.handleIntent(argument as Intent)
            }
        }
    }
}

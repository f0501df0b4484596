package unnamed

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor

/**
 * The Firebase messaging pieces that the merged lambda classes (FunctionPair) name: handing a
 * message intent to the app's messaging service.
 */
object IntentProcessor {
    @JvmField
    val LOCK = Any()

    /** Starts the messaging service with the intent: -1 when it was handed on, 404 when no service took it. */
    @JvmStatic
    fun bindToService(context: Context, intent: Intent): Task<Int> =
        Tasks.forResult(if (context.startService(Intent(intent).setPackage(context.packageName)) != null) -1 else 404)
}

/** Runs each task at once on the calling thread. */
class TaskExecutor(private val kind: Int) : Executor {
    /**
     * kind is not read. Each command finishes on the calling thread before execute returns.
     */
    override fun execute(command: Runnable) = command.run()
}

/** After the service was reached by binding, the start's result is 403 (fell back to binding). */
class TaskContinuation(private val kind: Int) : Continuation<Int, Int> {
    /**
     * The task's own result is ignored, and 403 is returned whatever it held.
     */
    override fun then(task: Task<Int>): Int = 403
}

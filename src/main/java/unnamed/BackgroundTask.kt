/*
 * Runs work off the main thread and delivers the outcome on the main looper. execute calls
 * onPreExecute on the calling thread, then starts a WorkerThread that stores doInBackground's
 * value in the shared result field and posts RESULT or ERROR to ResultHandler, which calls
 * onResult or onError on the main thread. Each instance owns one thread, so a second execute call
 * makes Thread.start throw.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message

abstract class BackgroundTask<T>  {

    /**
     * Written by the worker and read by the handler; the message send orders the write before the
     * read, and it stays null when doInBackground throws.
     */
    private var result: T? = null

    internal val handler: ResultHandler<T>

    private val thread: WorkerThread<T>?

    init {
        handler = ResultHandler<T>(this, Looper.getMainLooper())
        thread = WorkerThread<T>(this)
    }

    /** Runs onPreExecute here, then doInBackground on the worker thread; the result comes back on the main thread. */
    fun execute() {
        onPreExecute()
        thread?.start()
    }

    abstract fun onPreExecute()

    abstract fun doInBackground(): T

    abstract fun onResult(result: T)

    abstract fun onError()

    open fun onProgress(progress: Int) {}

    internal class WorkerThread<T>(private val task: BackgroundTask<T>) : Thread() {

        override fun run() {
            super.run()
            try {
                task.result = task.doInBackground()
                // RESULT is sent only when doInBackground returned; a failure sends ERROR alone.
                task.handler.sendEmptyMessage(RESULT)
            } catch (e: InterruptedException) {
                // Both caught types are posted as ERROR with the exception in obj; any other
                // Throwable, such as an Error, escapes the worker thread uncaught.
                task.handler.obtainMessage(ERROR, 0, 0, e).sendToTarget()
            } catch (e: RuntimeException) {
                task.handler.obtainMessage(ERROR, 0, 0, e).sendToTarget()
            }
        }
    }

    internal class ResultHandler<T>(private val task: BackgroundTask<T>, looper: Looper) : Handler(looper) {

        @Suppress("UNCHECKED_CAST")
        override fun handleMessage(msg: Message) {
            if (msg.what == PROGRESS) {
                task.onProgress(msg.arg1)
            }

            if (msg.what == RESULT) {
                // The cast is needed because the field is declared nullable; a null returned by
                // doInBackground is passed on when T allows null.
                task.onResult(task.result as T)
            }

            if (msg.what == ERROR) {
                when (msg.obj) {
                    is InterruptedException -> ErrorMessage((msg.obj as InterruptedException).message.toString())
                    is RuntimeException -> ErrorMessage((msg.obj as RuntimeException).message.toString())
                    else -> ErrorMessage("An error occurred")
                }
                task.onError()
            }
        }
    }

    companion object {

        /**
         * Codes are compared one by one in handleMessage, so each message triggers at most one of
         * the three callbacks.
         */
        private const val PROGRESS = 1
        private const val ERROR = 2
        private const val RESULT = 3
    }
}

package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation

/**
 * Task that resumes its stored [Continuation] with the state returned by [takeState].
 */
abstract class ResumableTask<T>(
    @JvmField
    var resumeMode: Int
) : TimedTask() {

    /**
     * Returns a stored continuation for this task.
     */
    abstract fun getContinuation(): Continuation<T>

    /**
     * Returns normal or exceptional state if present or `null` otherwise.
     */
    abstract fun takeState(): Any?

    /**
     * Called when task was cancelled.
     * @param state normal or exceptional state
     * @param cause logical [CancellationException] which caused cancellation
     */
    open fun onCancellation(state: Any?, cause: CancellationException?) {
    }

    /**
     * Get exceptional state if present or `null` otherwise.
     */
    open fun getFailure(state: Any?): Throwable? =
        (state as? Failure)?.cause

    /**
     * The cast is unchecked, so a state of the wrong type is not caught here and fails only where
     * the caller uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    open fun <T> castResult(state: Any?): T =
        state as T

    /**
     * Resumes the stored continuation with the job's cancellation cause, the failure
     * or the successful state, then lets [taskQueue] know that the task has ended.
     *
     * Errors thrown by the machinery are reported through [reportFatalError].
     */
    @Suppress("UNCHECKED_CAST")
    public final override fun run() {
        // Read before the try so the catch block can still tell the queue that this task has
        // ended.
        val executor: ScheduledExecutor = taskQueue
        try {
            val continuation = (getContinuation() as ContinuationFrame<T>)
            val currentContinuation = continuation.continuation
            val holderState = continuation.state
            val context = currentContinuation.context

            // Update thread context for the resumed continuation
            val threadState = updateThreadContext(context, holderState)
            // No updater is started when update returns NO_STATE, and the finally block then
            // always restores.
            val updater = if (threadState !== noThreadContext) ThreadContextUpdater.startUndispatched(currentContinuation, context, threadState) else null
            try {
                val state = takeState()

                // Only the cancellable resume modes (1 and 2) look at the job
                val cause = getFailure(state)
                // The job is checked only for a successful state in resume modes 1 and 2, so the
                // other modes ignore cancellation.
                val job = if (cause == null && (resumeMode == 1 || resumeMode == 2)) currentContinuation.context[CoroutineJob] else null

                // Check the job for cancellation
                if (job != null && !job.isActive) {
                    // A cancelled job overrides a successful state: onCancellation gets that
                    // state, and the continuation fails with the job's exception.
                    val loggedCause = job.cancellationException
                    onCancellation(state, loggedCause)
                    currentContinuation.resumeWith(Result.failure(loggedCause))
                } else {
                    // Resume with exception or with state
                    when (cause) {
                        null -> currentContinuation.resumeWith(Result.success(castResult(state)))
                        else -> currentContinuation.resumeWith(Result.failure(cause))
                    }
                }
            } finally {
                // Restore the thread context unless the updater still holds it
                if (updater == null || updater.clearContext()) {
                    // Runs only when there is no updater or clearContext returns true.
                    restoreThreadContext(context, threadState)
                }
            }
            // Fail safety for exceptions in the machinery of Coroutines.
        } catch (ex: Throwable) {
            // execute runs on both paths so the queue always learns the task ended. Its own
            // failure is passed on rather than thrown, and the return stops a second execute.
            reportFatalError(ex, runCatching { executor.execute() }.exceptionOrNull())
            return
        }
        reportFatalError(null, runCatching { executor.execute() }.exceptionOrNull())
    }

    /**
     * Does nothing when both are null. When both are set, the event-loop error is suppressed into
     * the machinery error, which is wrapped and sent to the continuation's context.
     */
    fun reportFatalError(
        exceptionInCoroutineMachinery: Throwable?,
        exceptionInEventLoop: Throwable?,
    ) {
        if (exceptionInCoroutineMachinery == null && exceptionInEventLoop == null) return
        if (exceptionInCoroutineMachinery != null && exceptionInEventLoop != null) exceptionInCoroutineMachinery.addSuppressed(exceptionInEventLoop)
        val cause = exceptionInCoroutineMachinery ?: exceptionInEventLoop!!
        handleCoroutineException(
            context = getContinuation().context,
            exception = CoroutineMachineryException(
                "Fatal exception in coroutines machinery for $this. " +
                        "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
                cause
            )
        )
    }
}

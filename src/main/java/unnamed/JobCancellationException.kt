/*
 * Equality and hash cover message, job and cause, so two separately created exceptions for the
 * same job and reason compare equal.
 */
package unnamed

import java.util.concurrent.CancellationException

/**
 * [CancellationException] that carries the [job] it belongs to and records no stack trace.
 */
internal class JobCancellationException(
    message: String,
    cause: Throwable?,
    @JvmField val job: CoroutineJob
) : CancellationException(message) {
    init {
        // initCause may be called only once; skipping it for null leaves the cause unset.
        if (cause != null) initCause(cause)
    }

    override fun equals(other: Any?): Boolean =
        other === this ||
                other is JobCancellationException && other.message == message && other.job == job && other.cause == cause

    override fun fillInStackTrace(): Throwable {
        // Stack capture is skipped to avoid its cost; returning this keeps the Throwable contract.
        stackTrace = emptyArray<StackTraceElement>()
        return this
    }

    override fun hashCode(): Int =
        (message!!.hashCode() * 31 + job.hashCode()) * 31 + (cause?.hashCode() ?: 0)

    override fun toString(): String =
        super.toString() + "; job=$job"
}

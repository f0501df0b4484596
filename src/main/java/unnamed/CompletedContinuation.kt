/*
 * Immutable record of a continuation's outcome: its result plus an optional cancel handler,
 * cancellation callback, idempotent-resume value and cancellation cause.
 */
package unnamed

import kotlin.jvm.JvmField

internal data class CompletedContinuation(

    @JvmField val result: Any?,

    @JvmField val cancelHandler: ContinuationCancelHandler? = null,

    @JvmField val onCancellation: ((cause: Throwable) -> Unit)? = null,

    @JvmField val idempotentResume: Any? = null,

    @JvmField val cancelCause: Throwable? = null
)

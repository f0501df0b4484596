/*
 * Holds a result together with a cancellation handler that receives the cause.
 */
package unnamed

import kotlin.jvm.JvmField

data class CompletedWithCancellation(
    @JvmField val result: Any?,
    @JvmField val onCancellation: (cause: Throwable) -> Unit
)

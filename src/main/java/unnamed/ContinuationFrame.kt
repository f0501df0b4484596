/*
 * Wraps a continuation as a task that always needs dispatch: running it resumes the intercepted
 * continuation cancellably with the result from the taken state, while resume hands that result
 * over directly.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

open class ContinuationFrame<T>(
    @JvmField val continuation: Continuation<T>,
    context: CoroutineContext
)
    : DispatchedTask<T>(context, true), CoroutineStackFrame {
    override fun run2(takenState: Any?) = resumeCancellable(continuation.intercepted(), stateToResult(takenState), null)

    override fun resume(value: Any?) = continuation.resumeWith(stateToResult(value))
    final override fun isDispatchNeeded(): Boolean = true

    final override val callerFrame: CoroutineStackFrame? get() = continuation as? CoroutineStackFrame

    final override fun getStackTraceElement(): StackTraceElement? = null
}

/*
 * A continuation frame that saves thread-local coroutine context and restores it around
 * resumption. On construction it records the current context and its previous thread values unless
 * the interceptor is UnconfinedDispatcher. On resume it first restores and drops those saved
 * values, then installs the completion's context for the resumeWith call and restores it
 * afterwards.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

class ThreadLocalContinuation<T>(
    continuation: Continuation<T>,
    context: CoroutineContext
) : ContinuationFrame<T>(
    continuation,
    if (context[ThreadLocalKey] != null) context else context + ThreadLocalKey
) {

    val contextHolder = ThreadLocal<Pair<CoroutineContext, Any?>>()

    /**
     * Updating and immediately restoring captures the prior thread values, which are stored with
     * the context for resumeWithState to restore later.
     */
    init {
        if (continuation.context[ContinuationInterceptor] !is UnconfinedDispatcher) {
            val oldValues = updateThreadContext(context, null)
            restoreThreadContext(context, oldValues)
            contextHolder.set(context to oldValues)
        }
    }

    override fun resumeWithState(result: Any?) {
        contextHolder.get()?.let {
            restoreThreadContext(it.first, it.second)
            contextHolder.set(null)
        }
        val value = result.unwrap()
        val completion = continuation

        val context = completion.context
        val oldValue = updateThreadContext(context, null)

        val undispatchedTreadContext = if (oldValue !== noThreadContext) {
            ThreadContextUpdater.startUndispatched(completion, context, oldValue)
        } else null
        try {
            completion.resumeWith(value)
        } finally {
            // Restores the thread context when no undispatched holder exists, or when that holder
            // still had saved state to clear.
            if (undispatchedTreadContext == null || undispatchedTreadContext.clearContext()) {
                restoreThreadContext(context, oldValue)
            }
        }
    }

    /**
     * Returns true and clears the holder only when a saved pair was present; otherwise returns
     * false and leaves it empty.
     */
    fun clearContext(): Boolean = contextHolder.get() != null &&
            true.also { contextHolder.set(null) }
}

/*
 * Lets resume and awaitResult race through one atomic decision flag. If resume wins (0 to 2),
 * awaitResult returns the frame's unboxed state directly, or throws its failure. If awaitResult
 * wins (0 to 1), it returns COROUTINE_SUSPENDED and the later resume dispatches through the
 * intercepted continuation.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted

class ResumeOnceContinuation<T>(
    continuation: Continuation<T>,
    context: CoroutineContext
) : ContinuationFrame<T>(continuation, context) {
    // 0 = undecided, 1 = suspended, 2 = resumed
    @Volatile
    private var _decision = 0

    override fun run2(value: Any?) {
        resume(value)
    }

    override fun resume(value: Any?) {
        while (true) { // lock-free loop on _decision
            when (_decision) {
                // Resuming first only flips the flag; awaitResult then reads the frame's state
                // itself.
                0 -> if (DECISION_UPDATER.compareAndSet(this, 0, 2)) return
                1 -> {
                    continuation.intercepted().resumeCancellable(stateToResult(value), null)
                    return
                }

                else -> throw IllegalStateException("Already resumed")
            }
        }
    }

    fun awaitResult(): Any? {
        while (true) { // lock-free loop on _decision
            when (_decision) {
                // A failed CAS means resume changed the flag meanwhile, so the loop reads it
                // again.
                0 -> if (DECISION_UPDATER.compareAndSet(this, 0, 1)
                ) return COROUTINE_SUSPENDED else continue
                2 -> {}
                else -> throw IllegalStateException("Already suspended")
            }
            val state = unboxState(state)
            if (state is Failure) throw state.exception
            return state
        }
    }

    companion object {
        val DECISION_UPDATER: AtomicIntegerFieldUpdater<ResumeOnceContinuation<*>> =
            AtomicIntegerFieldUpdater.newUpdater(
                ResumeOnceContinuation::class.java,
                "_decision"
            )
    }
}

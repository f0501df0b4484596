/*
 * Coroutine frame that, when run as a timeout, cancels itself with a message built from
 * timeMillis: for example, 500 gives "Timed out waiting for 500 ms". describe appends the same
 * value.
 */
package unnamed

import kotlin.jvm.JvmField

class TimeoutCoroutine<U, T : U>(
    @JvmField
    val timeMillis: Long,
    uCont: kotlin.coroutines.Continuation<T>,
) : ContinuationFrame<T>(uCont, uCont.context), Runnable {
    override fun run() {
        cancelWithCause(CoroutineCancellationException("Timed out waiting for $timeMillis ms", this))
    }

    override fun describe(): String {
        return super.describe() + "(timeMillis=$timeMillis)"
    }

}

package unnamed

import java.util.concurrent.CancellationException

class ChildContinuation(@JvmField val cancellable: CancellableContinuation<*>) : JobCompletionNode() {
    override fun invoke(p1: Any?) : Unit{
        handle(p1 as Throwable?)
    }

    override fun handle(cause: Throwable?) {
        // The cause argument is ignored. The exception passed on comes from job().
        val ie = job()
        val cancellation: CancellationException = ie.cancellationException()
        // The cast assumes the delegate is a DispatchedContinuation. Any other type throws
        // ClassCastException.
        if (!cancellable.isReusable() || !(cancellable.delegate as DispatchedContinuation<*>).postponeCancellation(cancellation)) {
            cancellable.cancel(cancellation)
            if (!cancellable.isReusable()) {
                cancellable.parentHandle?.let {
                    it.remove()
                    // After remove() is called, the handle is replaced with NonDisposableHandle so the
                    // old one is not reached again.
                    cancellable.parentHandle = NonDisposableHandle
                }
            }
        }
    }
}

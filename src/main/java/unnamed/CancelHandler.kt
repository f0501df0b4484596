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
        if (!cancellable.q() || !(cancellable.delegate as DispatchedContinuation<*>).i(cancellation)) {
            cancellable.k(cancellation)
            if (!cancellable.q()) {
                cancellable.parentHandle?.let {
                    it.d()
                    // After d() is called, the handle is replaced with NonDisposableHandle so the
                    // old one is not reached again.
                    cancellable.parentHandle = NonDisposableHandle
                }
            }
        }
    }
}

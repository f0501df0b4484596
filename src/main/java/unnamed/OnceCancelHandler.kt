/*
 * Completion node that passes the cause to the wrapped handler at most once. A compare-and-set on
 * _invoked makes any repeated or concurrent call after the first do nothing.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class OnceCancelHandler(val handler: Function1<Throwable?, Unit>) : JobCompletionNode() {
    @Volatile
    private var _invoked = 0
    override fun invoke(p1: Any?) : Unit{
        handle(p1 as Throwable?)
    }

    override fun handle(cause: Throwable?) {
        // The handler runs at most once
        if (invokedUpdater.compareAndSet(this, 0, 1)) handler(cause)
    }

    companion object {
        val invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(OnceCancelHandler::class.java, "_invoked")
    }


}

package unnamed

import kotlin.jvm.JvmField

internal class DisposeOnCancel(@JvmField val handle: JobSupport) : CancelHandler(), ChildHandle {

    /**
     * Invocation goes through onCancel, so both paths notify the handle the same way.
     */
    override fun invoke(cause: Throwable?) {
        onCancel(cause)
    }

    override fun childCancelled(cause: Throwable): Boolean = job().childCancelled(cause)

    // Tells the handle that its parent job was cancelled
    override fun onCancel(cause: Throwable?) { handle.parentCancelled(job()) }
}

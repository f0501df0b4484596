package unnamed

/**
 * With tag 0, handler must be a DisposableHandle. Any other tag expects a (Throwable?) -> Unit, and a mismatch
 * throws ClassCastException.
 */
class DisposeOrInvokeOnCancel(val handler: Any, val tag: Int) : CancelHandler() {

    /**
     * Tag 0 ignores the cause. Any other tag passes it on unchanged, null included.
     */
    override fun invoke(cause: Throwable?) {
        @Suppress("UNCHECKED_CAST")
        when (tag) {
            0 -> {
                (handler as DisposableHandle).remove()
            }
            else -> {
                val block = handler as (Throwable?) -> Unit
                block(cause)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun toString(): String = when (tag) {
        // The invoke form shows only the lambda's class name and this object's address, not the
        // handler's own text.
        0 -> "DisposeOnCancel[" + handler + "]"
        else -> "InvokeOnCancel[" + (handler as (Throwable?) -> Unit).javaClass.simpleName + "@" + DebugStrings.hexAddress(this) + "]"
    }

}

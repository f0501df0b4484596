package unnamed

/**
 * With tag 0, handler must be an xr. Any other tag expects a (Throwable?) -> Unit, and a mismatch
 * throws ClassCastException.
 */
class CancelHandler3(val handler: Any, val tag: Int) : og() {

    override fun a(e: Throwable?) {
        @Suppress("UNCHECKED_CAST")
        when (tag) {
            0 -> {
                (handler as xr).d()
            }
            else -> {
                val block = handler as (Throwable?) -> Unit
                block(e)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun toString(): String = when (tag) {
        0 -> "DisposeOnCancel[" + handler + "]"
        else -> "InvokeOnCancel[" + (handler as (Throwable?) -> Unit).javaClass.simpleName + "@" + DebugStrings.hexAddress(this) + "]"
    }

}

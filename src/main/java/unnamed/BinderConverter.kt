package unnamed

import android.os.IBinder

/**
 * Makes the helper of a deferred delegate, or turns a service binder into its interface. An
 * implementer overrides the one it serves.
 */
interface BinderConverter {
    /**
     * A caller gets null from whichever method the implementer did not override.
     */
    fun createHelper(): Any? = null

    fun convert(iBinder: IBinder?): Any? = null
}

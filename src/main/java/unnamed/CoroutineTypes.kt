package unnamed

/**
 * The coroutine pieces that the decompiled kotlinx.coroutines copies in this package name: the
 * library's own types where they fit the calls, else only the members that the copies call.
 */

/** How the copies print an object's identity. */
object DebugStrings {
    @JvmStatic
    fun hexAddress(value: Any): String = Integer.toHexString(System.identityHashCode(value))
}

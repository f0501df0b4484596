/*
 * Base for dispatchers that are also Closeable, with a key that matches an element found under
 * UnconfinedDispatcher's key only when it is this subtype.
 */
package unnamed

import java.io.Closeable
import kotlin.coroutines.AbstractCoroutineContextKey

abstract class CloseableDispatcher : UnconfinedDispatcher(), Closeable {
    @ExperimentalStdlibApi
    companion object Key : AbstractCoroutineContextKey<UnconfinedDispatcher, CloseableDispatcher>(UnconfinedDispatcher.Key, { it as? CloseableDispatcher })
}

/*
 * Supplies a CoroutineContext for implementers' coroutine work.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface CoroutineContextProvider {
    val coroutineContext: CoroutineContext
}

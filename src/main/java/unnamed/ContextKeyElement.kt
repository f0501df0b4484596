/*
 * Coroutine context element with no data; its companion Key lets code find it with
 * context[ContextKeyElement].
 */
package unnamed

import kotlin.PublishedApi
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

@PublishedApi
internal class ContextKeyElement : AbstractCoroutineContextElement(Key) {

    public companion object Key : CoroutineContext.Key<ContextKeyElement>
}

/*
 * Singleton dispatcher that hands each runnable to the default dispatcher's b method, with the
 * default task queue and false.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

object UiDispatcher : UnconfinedDispatcher() {
    override fun dispatch(context: CoroutineContext, runnable: Runnable) {
        CoroutineDispatchers.defaultDispatcher.dispatcher.b(runnable, TaskStatics.defaultTaskQueue, false)
    }
}

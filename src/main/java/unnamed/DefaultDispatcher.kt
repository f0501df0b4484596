/*
 * Hands each coroutine block to the object built from the given pool sizes and keep-alive, always
 * with NonBlockingContext and false. close() closes that same object.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

open class DefaultDispatcher(
    corePoolSize: Int,
    maxPoolSize: Int,
    idleWorkerKeepAliveNs: Long
) : CloseableDispatcher() {
    val dispatcher = kotlinx.coroutines.scheduling.a(corePoolSize, maxPoolSize, "DefaultDispatcher", idleWorkerKeepAliveNs)
    final override fun dispatch(context: CoroutineContext, block: Runnable) {
        dispatcher.b(
            block,
            NonBlockingContext,
            false
        )
    }

    override fun close() = dispatcher.close()
}

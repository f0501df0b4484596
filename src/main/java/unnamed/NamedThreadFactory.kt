/*
 * Creates threads with the given daemon flag that all share one fixed name, with no counter added.
 */
package unnamed

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(
    private val threadName: String,
    private val daemon: Boolean
) : ThreadFactory {

    override fun newThread(r: Runnable): Thread {
        val thread = Thread(r, threadName)
        thread.isDaemon = daemon
        return thread
    }
}

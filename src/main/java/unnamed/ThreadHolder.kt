/*
 * Scheduling subclass whose thread() returns the thread given to its constructor.
 */
package unnamed

class ThreadHolder(val thread: Thread) : Scheduling() {
    override fun thread(): Thread? {
        return thread
    }

}

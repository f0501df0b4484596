/*
 * Event loop base: subclasses supply their thread, and delayed tasks go to
 * DefaultEventLoop.INSTANCE unless the method is overridden.
 */
package unnamed

abstract class EventLoopBase : EventLoop() {
    abstract fun getThread(): Thread
    open fun dispatchDelayed(time: Long, delayedTask: EventLoopImpl.HeapNode) {
        DefaultEventLoop.INSTANCE.schedule(time, delayedTask)
    }

}

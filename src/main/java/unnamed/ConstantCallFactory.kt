/*
 * Factory that hands the same EventListener instance to every call, ignoring the call passed to
 * create.
 */
package unnamed

/** Returns a constant call listener.  */
class ConstantCallFactory(
    listener: EventListener.Default) : EventListener.EventListenerFactory {

    private val call: EventListener = listener

    override fun create(it: HttpCall): EventListener {
        return this.call
    }
}

/*
 * Base for named tasks whose runOnce returns a Long; toString returns the name.
 */
package unnamed

abstract class NamedTask(val name: String, val cancelable: Boolean) {
    var owner: LogContext? = null
    var timeoutDelay: Long = -1L
    abstract fun runOnce(): Long
    override fun toString(): String {
        return name
    }

}

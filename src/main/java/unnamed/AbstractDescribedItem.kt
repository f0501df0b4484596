/*
 * Base for items that transform a value through process, with a final toString that joins the
 * simple class name and DebugStrings.hexAddress with @.
 */
package unnamed

abstract class AbstractDescribedItem {
    abstract fun process(value: Any?): Any?

    final override fun toString(): String {
        val type = this.javaClass
        val simpleName = type.simpleName
        val address = DebugStrings.hexAddress(this)
        return "$simpleName@$address"
    }
}

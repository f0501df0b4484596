/*
 * Base class holding an insertion-ordered map; Default exposes one shared instance.
 */
package unnamed

abstract class Registry {
    @JvmField val entries = LinkedHashMap<Any, Any>()

    class Default : Registry() {
        companion object {
            @JvmField val instance = Default()
        }
    }

    interface Handle<T>
}

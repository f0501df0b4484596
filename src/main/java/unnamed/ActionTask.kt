/*
 * Runs the wrapped action on each runOnce call and always returns -1.
 */
package unnamed

class ActionTask(val action: () -> Unit, name: String) : NamedTask(name, true) {

    override fun runOnce(): Long {
        action()
        return -1L
    }
}

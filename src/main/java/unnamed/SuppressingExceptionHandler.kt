/*
 * Returns false from handleJobException for every cause, whatever its type.
 */
package unnamed

internal class SuppressingExceptionHandler(
    parent: CoroutineJob
) : NestedNodeMatch(parent) {

    override fun handleJobException(cause: Throwable): Boolean {
        return false
    }
}

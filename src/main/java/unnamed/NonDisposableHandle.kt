/*
 * A shared no-op handle: remove does nothing and childCancelled always returns false.
 */
package unnamed

object NonDisposableHandle : DisposableHandle, ChildHandle {

    override fun remove() {
    }

    override fun childCancelled(e: Throwable): Boolean = false
    override fun toString(): String = "NonDisposableHandle"
}

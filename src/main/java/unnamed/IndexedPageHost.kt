/*
 * Host of indexed pages with a settable index, an adapter and page-change listeners.
 */
package unnamed

interface IndexedPageHost {
    var index: Int
    fun addPageChangeListener(listener: HeapElement)
    val adapter: BinaryHeap<*>
}

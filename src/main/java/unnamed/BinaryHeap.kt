/*
 * A min-heap kept in an array, where each element stores its own heap and index so it can be
 * removed from the middle in logarithmic time. peek, poll and remove lock on the heap; insert and
 * removeAt take no lock of their own, so callers must hold it. Every swap rewrites both elements'
 * indices, which keeps those stored positions in step with the array.
 */
package unnamed

open class BinaryHeap<T> where T : HeapElement, T : Comparable<T> {
    var heap: Array<T?>? = null
    @Volatile
    private var _size = 0

    fun isEmpty() = _size == 0

    fun peek(): T? = synchronized(this) { heap?.get(0) }

    fun remove(y: HeapElement) {
        synchronized(this) {
            if (y.getHeap() != null) {
                removeAt(y.getIndex())
            }
        }
    }

    fun poll(): T? = synchronized(this) { if (_size > 0) removeAt(0) else null }

    @PublishedApi
    internal fun insert(c: T) {
        c.setHeap(this)
        var a = heap
        if (a == null) {
            a = arrayOfNulls<HeapElement>(4) as Array<T?>
            heap = a
        } else if (_size >= a.size) {
            // Capacity doubles from the current size, e.g. from 4 to 8 when the fifth element
            // arrives.
            a = a.copyOf(_size * 2)
            heap = a
        }
        a[_size] = c
        c.setIndex(_size)
        _size++
        siftUp(_size - 1)
    }

    @PublishedApi
    internal fun removeAt(i0: Int): T {
        var i = i0
        val a = heap!!

        _size--

        var done = false
        if (i < _size) {
            swap(i, _size)
            // The last element moved into slot i may be smaller than its parent; if so it only
            // sifts up, otherwise it sifts down toward the smaller child.
            val j = (i - 1) / 2
            if (i > 0 && a[i]!! < a[j]!!) {
                swap(i, j)
                siftUp(j)
                done = true
            }
            if (!done) {
                while (true) {
                    var left = 2 * i + 1
                    if (left >= _size)
                        break
                    if (left + 1 < _size && a[left + 1]!! < a[left]!!)
                        left++
                    if (a[i]!! <= a[left]!!)
                        break
                    swap(i, left)
                    i = left
                }
            }
        }
        // After the decrement the removed element sits at index _size; clearing its heap link
        // makes a later remove() of it do nothing.
        return a[_size]!!.also { t ->
            t.setHeap(null)
            t.setIndex(-1)
            a[_size] = null
        }
    }

    fun siftUp(i0: Int) {
        var i = i0
        while (i > 0) {
            val j = (i - 1) / 2
            val a = heap!!
            if (a[j]!! <= a[i]!!)
                return
            swap(i, j)
            i = j
        }
    }

    fun swap(i: Int, j: Int) {
        val a = heap!!
        val t = a[i]!!
        a[i] = a[j]
        a[j] = t
        a[i]!!.setIndex(i)
        a[j]!!.setIndex(j)
    }
}

/*
 * Array of atomic references that reads past its end as null and grows when a write lands beyond
 * it. The replacement array is published through a volatile field.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceArray

class GrowableAtomicArray<T>(size: Int) {
    @Volatile
    private var array = AtomicReferenceArray<T>(size)

    fun size(): Int {
        return array.length()
    }

    operator fun get(index: Int): T? {
        val a = array
        return if (index < a.length()) a[index] else null
    }

    operator fun set(index: Int, value: kotlinx.coroutines.scheduling.a.a_2?) {
        val a = array
        val size = a.length()
        if (index < size) {
            a.set(index, value as T)
        } else {
            // The array grows to at least double its size: with size 4, set(5) gives 8 slots and
            // set(9) gives 10.
            val newSize = (index + 1).coerceAtLeast(size * 2)
            val a2 = AtomicReferenceArray<T>(newSize)
            for (j in 0 until size) a2.set(j, a.get(j))
            a2[index] = value as T
            array = a2
        }
    }
}

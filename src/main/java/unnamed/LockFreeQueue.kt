/*
 * Queue built on a chain of Segment objects, with _cur pointing at the active one. Each operation
 * delegates to the current segment. When the segment signals it can no longer serve, the queue
 * swings _cur to cur.next() and retries the operation on the new segment.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

open class LockFreeQueue<E : Any> {
    @Volatile private var _cur: Any = Segment<E>(8, false)

    @Suppress("UNCHECKED_CAST")
    fun addLast(node: E): Boolean {
        while (true) {
            val cur = _cur as Segment<E>
            when (cur.tryAddLast(node)) {
                0 -> return true
                // The segment is frozen: move on to the next one and retry
                1 -> {
                    val next = cur.next()
                    // Spins until this thread's CAS moves _cur from cur to next, or another thread
                    // has already moved it off cur.
                    while (!updater.compareAndSet(this, cur, next) && updater.get(this) === cur) {}
                }
                2 -> return false
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun close() {
        while (true) {
            val cur = _cur as Segment<E>
            if (cur.addCloseLockFreeImpl()) return
            val next = cur.next()
            while (!updater.compareAndSet(this, cur, next) && updater.get(this) === cur) {}
        }
    }

    /**
     * Counts only the current segment's elements.
     */
    val size: Int get() = (_cur as Segment<*>).size()

    @Suppress("UNCHECKED_CAST")
    fun removeFirstOrNull(): E? {
        while (true) {
            val cur = _cur as Segment<E>
            val result = cur.removeFirstOrNull()
            if (result !== Segment.REMOVED) return result as E?
            val next = cur.next()
            while (!updater.compareAndSet(this, cur, next) && updater.get(this) === cur) {}
        }
    }

    companion object {
        @JvmField
        val updater = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue::class.java, Any::class.java, "_cur")
    }
}

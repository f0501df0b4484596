/*
 * Bare holder of head, tail and a 16-slot array; no logic.
 */
package unnamed

class RingBuffer<T> {
    @JvmField
    var head = 0

    @JvmField
    var tail = 0

    @JvmField
    var elements = arrayOfNulls<Any?>(16)
}

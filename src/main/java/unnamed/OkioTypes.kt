package unnamed

import java.io.Closeable
import java.io.Flushable
import java.io.IOException
import java.io.InterruptedIOException
import okio.Timeout

/**
 * The okio pieces that the decompiled okio copies in this package (BufferOutputStream,
 * BufferedSink, BufferedSource, InputStreamSource, SegmentedByteString, SocketTimeoutCloser) name:
 * okio's own types where they fit the calls, else only the members that the copies call.
 */

/** A slice of a byte array; the segments of a buffer are linked in a circle. */
class BufferSegment {
    @JvmField val data: ByteArray
    @JvmField var pos = 0
    @JvmField var limit = 0
    /** Whether this segment owns its data and may write to it. */
    @JvmField var owner = true
    @JvmField var next: BufferSegment? = null
    @JvmField var prev: BufferSegment? = null

    constructor() {
        data = ByteArray(SIZE)
    }

    constructor(data: ByteArray, pos: Int, limit: Int, shared: Boolean) {
        this.data = data
        this.pos = pos
        this.limit = limit
        // Given data is never owned, so Buffer.writableSegment adds a fresh segment rather than
        // writing into it.
        owner = false
    }

    /** Takes this segment out of its circle: the next one, or null when it was alone. */
    fun pop(): BufferSegment? {
        // next === this means the segment was alone in its circle.
        val result = if (next !== this) next else null
        // The segment must be linked. On an unlinked one, this throws NullPointerException.
        prev!!.next = next
        next!!.prev = prev
        next = null
        prev = null
        return result
    }

    /** Puts [segment] after this one in the circle. */
    fun push(segment: BufferSegment): BufferSegment {
        segment.prev = this
        segment.next = next
        // In a circle A <-> B, A.push(C) gives A -> C -> B.
        next!!.prev = segment
        next = segment
        return segment
    }

    companion object {
        /**
         * 8192 bytes per segment, the upper bound for writableSegment's capacity.
         */
        const val SIZE = 8192
    }
}

/** Hands out fresh segments and takes back unlinked ones. */
object SegmentPool {
    @JvmStatic
    fun take(): BufferSegment = BufferSegment()

    @JvmStatic
    fun recycle(segment: BufferSegment) {
        // Throws IllegalArgumentException for a segment still in a circle, so pop it first.
        require(segment.next == null && segment.prev == null)
    }
}

/** Bytes held in a circle of segments. */
class Buffer {
    @JvmField var head: BufferSegment? = null
    @JvmField var size = 0L

    /** The last segment, with room for at least [minimumCapacity] bytes. */
    fun writableSegment(minimumCapacity: Int): BufferSegment {
        // The range is 1..8192, since a larger request could never fit one segment.
        require(minimumCapacity in 1..BufferSegment.SIZE) { "unexpected capacity" }
        val first = head
        if (first == null) {
            val result = SegmentPool.take()
            // A lone segment points to itself both ways.
            result.prev = result
            result.next = result
            head = result
            return result
        }
        var tail = first.prev!!
        // With tail.limit 8190, a capacity of 4 needs 8194 > 8192, so a new tail is added. A tail
        // that is not owned is never written.
        if (tail.limit + minimumCapacity > BufferSegment.SIZE || !tail.owner) tail = tail.push(SegmentPool.take())
        return tail
    }

    fun writeByte(b: Int): Buffer {
        val tail = writableSegment(1)
        tail.data[tail.limit++] = b.toByte()
        size += 1
        return this
    }

    /** Drops the first [byteCount] bytes. */
    fun skip(byteCount: Int) {
        var left = byteCount
        while (left > 0) {
            // Skipping past the end throws EOFException after size has already dropped by the
            // bytes skipped.
            val first = head ?: throw java.io.EOFException()
            val count = minOf(left, first.limit - first.pos)
            size -= count
            left -= count
            first.pos += count
            // An emptied head is unlinked before it is recycled, as recycle requires.
            if (first.pos == first.limit) {
                head = first.pop()
                SegmentPool.recycle(first)
            }
        }
    }

    /** Appends [byteCount] bytes of [source] from [offset]. */
    fun write(offset: Int, source: ByteArray, byteCount: Int): Buffer {
        var from = offset
        val end = offset + byteCount
        // A byteCount of 0 adds no segment.
        while (from < end) {
            val tail = writableSegment(1)
            // 10000 bytes into an empty buffer fill one segment with 8192 and a second with 1808.
            val count = minOf(end - from, BufferSegment.SIZE - tail.limit)
            source.copyInto(tail.data, tail.limit, from, from + count)
            from += count
            tail.limit += count
        }
        size += byteCount
        return this
    }
}

/** Where bytes are read from. */
interface ByteSource : Closeable {
    @Throws(IOException::class)
    fun read(sink: Buffer, byteCount: Long): Long

    fun timeout(): Timeout
}

/** Where bytes are written to. */
interface Sink : Closeable, Flushable

/** An immutable sequence of bytes. */
open class ByteString(@JvmField val data: ByteArray) {
    @Transient
    var hashCode = 0

    open fun base64(): String = java.util.Base64.getEncoder().encodeToString(data)

    open fun size(): Int = data.size

    open fun utf8(): String = String(data, Charsets.UTF_8)

    /**
     * Returns a copy, so callers cannot change this string's bytes.
     */
    open fun toByteArray(): ByteArray = data.copyOf()

    /**
     * Only the array checks bounds, so a bad pos throws ArrayIndexOutOfBoundsException.
     */
    open fun getByte(pos: Int): Byte = data[pos]

    /** Whether [byteCount] bytes of this from [offset] equal those of [other] from [otherOffset]. */
    open fun rangeEquals(offset: Int, other: ByteArray, otherOffset: Int, byteCount: Int): Boolean =
        offset >= 0 && offset <= data.size - byteCount && otherOffset >= 0 && otherOffset <= other.size - byteCount &&
            AppRestarter.rangeEquals(data, offset, other, otherOffset, byteCount)

    /** Whether the first [byteCount] bytes of this and of [other] are equal. */
    open fun rangeEquals(other: ByteString, byteCount: Int): Boolean = other.rangeEquals(0, data, 0, byteCount)

    /**
     * ISO-8859-1 maps each byte to one char and back, so the size stays the same. Latin-1 letters
     * above 0x7F are lowercased too.
     */
    open fun toAsciiLowercase(): ByteString = ByteString(String(data, Charsets.ISO_8859_1).lowercase(java.util.Locale.ROOT).toByteArray(Charsets.ISO_8859_1))

    /** Appends the first [byteCount] bytes to [buffer]. */
    open fun writeTo(buffer: Buffer, byteCount: Int) {
        buffer.write(0, data, byteCount)
    }

    override fun equals(other: Any?): Boolean =
        other === this || other is ByteString && other.size() == data.size && other.rangeEquals(0, data, 0, data.size)

    override fun hashCode(): Int {
        // An array whose hash is 0 is hashed again on every call.
        if (hashCode == 0) hashCode = data.contentHashCode()
        return hashCode
    }

    /**
     * Shows only the size, never the bytes.
     */
    override fun toString(): String = "[size=${data.size}]"

    companion object {
        @JvmField
        val EMPTY = ByteString(ByteArray(0))
    }
}

/** The index of the segment that holds the byte at [pos]. */
fun SegmentedByteString.segmentIndex(pos: Int): Int {
    val i = ViewHelper.binarySearchInt(segments.size, directory, pos + 1)
    // A miss returns -(insertion point) - 1, and inv() turns that back into the insertion point.
    return if (i >= 0) i else i.inv()
}

/** A timeout that, when it is reached, makes its exception and closes what it watches. */
abstract class TimeoutBase : Timeout() {
    open fun createTimeoutException(e: IOException?): IOException {
        val timeout = InterruptedIOException("timeout")
        // The message is always "timeout", with the original exception kept as the cause.
        if (e != null) timeout.initCause(e)
        return timeout
    }

    abstract fun cancelSocket()
}

/*
 * Adapts a java.io.InputStream into a ByteSource by reading straight into the tail segment of a
 * Buffer. Each read first checks the timeout, then copies at most the space left in one
 * 0x2000-byte segment. At end of stream, a tail segment holding no data is unlinked and recycled.
 */
package unnamed

import java.io.IOException
import java.io.InputStream
import okio.Timeout

class InputStreamSource(
    @JvmField val source: InputStream,
    @JvmField val timeout: Timeout
) : ByteSource {
    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        if (byteCount == 0L) return 0L
        if (byteCount < 0L) throw IllegalArgumentException("byteCount < 0: $byteCount")
        try {
            timeout.throwIfReached()
            val tail: BufferSegment = sink.writableSegment(1)
            // Example: byteCount 100000 with tail.limit 0 copies at most 8192 bytes, and byteCount
            // 100 copies at most 100.
            val maxToCopy =
                if (byteCount < 0x2000 - tail.limit) byteCount.toInt() else 0x2000 - tail.limit
            val bytesRead = source.read(tail.data, tail.limit, maxToCopy)
            if (bytesRead == -1) {
                // pos equal to limit means the segment holds no bytes.
                if (tail.pos == tail.limit) {
                    sink.head = tail.pop()
                    SegmentPool.recycle(tail)
                }
                return -1
            }
            // Segment limit and buffer size both advance, so they stay consistent.
            tail.limit += bytesRead
            sink.size += bytesRead
            return bytesRead.toLong()
        } catch (e: AssertionError) {
            // Matching assertion errors are rethrown as IOException; all others propagate
            // unchanged.
            if (AppRestarter.isAndroidGetsocknameError(e)) throw IOException(e)
            throw e
        }
    }

    @Throws(IOException::class)
    override fun close() {
        source.close()
    }

    override fun timeout(): Timeout {
        return timeout
    }

    override fun toString(): String {
        return "source($source)"
    }
}

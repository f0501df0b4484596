/*
 * Declares a buffered byte source that is also a ReadableByteChannel. Callers can check or demand
 * how many bytes are available, read numbers, byte strings, arrays, text and lines, reach its
 * Buffer directly, or view it as an InputStream. Every member except buffer() and inputStream()
 * declares IOException.
 */
package unnamed

import java.io.IOException
import java.io.InputStream
import java.nio.channels.ReadableByteChannel
import java.nio.charset.Charset
import okio.Options

interface BufferedSource : ByteSource, ReadableByteChannel {
    @Throws(IOException::class)
    fun skip(newSize: Long)

    /**
     * Answers with a Boolean, unlike require below, which returns nothing.
     */
    @Throws(IOException::class)
    fun request(byteCount: Long): Boolean

    @Throws(IOException::class)
    fun require(byteCount: Long)

    @Throws(IOException::class)
    fun readShort(): Short

    @Throws(IOException::class)
    fun readByte(): Byte

    @Throws(IOException::class)
    fun readLong(): Long

    /**
     * Gives the underlying Buffer without performing a read.
     */
    fun buffer(): Buffer

    @Throws(IOException::class)
    fun readAll(buffer: Buffer): Long

    @Throws(IOException::class)
    fun readByteString(byteCount: Long): ByteString

    @Throws(IOException::class)
    fun readInt(): Int

    fun inputStream(): InputStream

    @Throws(IOException::class)
    fun readUtf8Line(): String
    @Throws(IOException::class)
    fun readUtf8LineStrict(limit: Long): String

    @Throws(IOException::class)
    fun readByteString(): ByteString

    @Throws(IOException::class)
    fun readByteArray(): ByteArray

    @Throws(IOException::class)
    fun readString(charset: Charset): String

    @Throws(IOException::class)
    fun exhausted(): Boolean

    @Throws(IOException::class)
    fun readUtf8Bytes(byteCount: Long): String
    /**
     * Matches against an okio Options set and returns an Int result.
     */
    @Throws(IOException::class)
    fun select(options: Options): Int
}

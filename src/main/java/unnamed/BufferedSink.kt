/*
 * Declares a sink for bytes, strings and numbers in little-endian or decimal form, which also
 * serves as an NIO WritableByteChannel.
 */
package unnamed

import java.io.IOException
import java.nio.channels.WritableByteChannel

interface BufferedSink: Sink, WritableByteChannel
{
  fun buffer(): Buffer

  // Each write returns a BufferedSink, so calls can be chained.
  @Throws(IOException::class)
  fun write(source: ByteArray): BufferedSink
  @Throws(IOException::class)
  fun write(offset: Int, byteString: ByteArray, byteCount: Int): BufferedSink
  @Throws(IOException::class)
  fun writeAll(source: ByteSource): Long
  @Throws(IOException::class)
  fun write(byteString: ByteString): BufferedSink

  @Throws(IOException::class)
  fun writeUtf8(string: String): BufferedSink

  @Throws(IOException::class)
  fun writeDecimalLong(v: Long): BufferedSink
  @Throws(IOException::class)
  fun writeIntLe(i: Int): BufferedSink
  @Throws(IOException::class)
  fun writeLongLe(v: Long): BufferedSink
  // The short value is passed as an Int.
  @Throws(IOException::class)
  fun writeShortLe(s: Int): BufferedSink
  @Throws(IOException::class)
  fun writeDecimalInt(i: Int): BufferedSink


  // Redeclared here so that flushing is declared to throw IOException.
  @Throws(IOException::class)
  override fun flush()
}

/*
 * Adapts a Buffer to OutputStream by forwarding every write to it; close and flush do nothing.
 */
package unnamed

import java.io.OutputStream

internal class BufferOutputStream(@JvmField val buffer: Buffer) : OutputStream() {
    override fun write(b: Int) {
        buffer.writeByte(b)
    }

    override fun write(data: ByteArray, offset: Int, length: Int) {
        // The Buffer call takes offset first, then data and length.
        buffer.write(offset, data, length)
    }

    override fun close() {}

    override fun flush() {}

    override fun toString(): String = "$buffer.outputStream()"
}

package unnamed

import java.io.IOException

/**
 * Sends byteCount bytes of content starting at offset. The reported length always equals
 * byteCount.
 */
class ByteArrayRequestBody(
    private val contentType: tk0,
    private val content: ByteArray,
    private val byteCount: Int,
    private val offset: Int
) : zv0() {

    override fun contentLength(): Long = byteCount.toLong()

    override fun contentType(): tk0 = contentType

    @Throws(IOException::class)
    override fun writeTo(sink: gf) {
        sink.k(offset, content, byteCount)
    }
}

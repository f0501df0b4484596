/*
 * OkHttp request body that writes byteCount bytes of content, starting at offset. It reports that
 * count as its length and returns the given media type, which may be null.
 */
package unnamed

import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

class ByteArrayRequestBody(
    private val contentType: MediaType?,
    private val content: ByteArray,
    private val byteCount: Int,
    private val offset: Int
) : RequestBody() {

    override fun contentLength(): Long = byteCount.toLong()

    override fun contentType(): MediaType? = contentType

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        sink.write(content, offset, byteCount)
    }
}

/*
 * Response body over an already open buffered source, with a fixed length and a media type parsed
 * on each call.
 */
package unnamed

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

class SourceResponseBody(
    private val mediaTypeString: String?,
    private val length: Long,
    source: RealBufferedSource
) : ResponseBody() {
    private val source: BufferedSource = source

    override fun contentLength(): Long = length;

    /**
     * A null or invalid type string gives null instead of an exception.
     */
    override fun contentType(): MediaType? = try {
        mediaTypeString?.toMediaTypeOrNull()
    } catch (e: IllegalArgumentException) {
        null
    }

    override fun source(): BufferedSource = source;

}

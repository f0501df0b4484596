package unnamed

import okhttp3.Headers
import java.io.IOException

internal class HeaderReader(private val source: BufferedSource) {
    /**
     * The budget is a field, so it shrinks across every readHeaders call on this reader, bounding
     * the total header size.
     */
    private var headerLimit: Long = 256 * 1024

    /** Reads `"key: value"` header lines up to the first empty line and returns them. */
    @Throws(IOException::class)
    fun readHeaders(): Headers {
        val headers = Headers.Builder()
        while (true) {
            val line = source.readUtf8LineStrict(headerLimit)
            // Each line's character length is deducted. The line terminator is not counted.
            headerLimit -= line.length
            if (line.isEmpty()) {
                break
            }
            // The search starts at index 1 so that a leading colon is not a separator. For
            // example, ":authority: x" splits at 10 into ":authority" and " x".
            val index = line.indexOf(':', 1)
            when {
                index != -1 -> {
                    headers.add(line.substring(0, index), line.substring(index + 1))
                }
                // line[0] is safe because empty lines already ended the loop.
                line[0] == ':' -> {
                    // A leading colon is dropped and the rest becomes the value.
                    headers.add("", line.substring(1)) // Empty header name.
                }
                else -> {
                    headers.add("", line) // No header name.
                }
            }
        }
        return headers.build()
    }

}

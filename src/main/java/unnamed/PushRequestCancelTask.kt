/*
 * Cancels a pushed HTTP/2 stream by writing a CANCEL reset for streamId, then dropping the stream
 * from connection.streams under the connection's lock.
 */
package unnamed

import okhttp3.internal.http2.ErrorCode
import java.io.IOException

class PushRequestCancelTask(
    name: String,
    @JvmField val connection: Http2Connection,
    @JvmField val streamId: Int,
    @JvmField val requestHeaders: List<*>,
) : NamedTask(name, true) {
    override fun runOnce(): Long {
        val utils = connection.utils
        utils!!
        try {
            // If the write throws IOException, the error is swallowed and the stream stays in the
            // map. Either way the task returns -1L.
            connection.writer.writeReset(streamId, ErrorCode.CANCEL)
            synchronized<Unit>(connection) {
                connection.streams.remove(streamId)
            }
        } catch (e: IOException) {
        }

        return -1L
    }


}

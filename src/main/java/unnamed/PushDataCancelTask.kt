/*
 * Drops pushed data for one stream: skips byteCount bytes of source, sends RST_STREAM with CANCEL
 * for streamId, then removes the stream from the connection. An IOException from any step is
 * swallowed, and runOnce always returns -1.
 */
package unnamed

import okhttp3.internal.http2.ErrorCode
import java.io.IOException

class PushDataCancelTask(
    name: String,
    private val connection: Http2Connection,
    private val streamId: Int,
    private val source: Buffer,
    private val byteCount: Int,
    inFinished: Boolean,
) : NamedTask(name, true) {
    override fun runOnce(): Long {
        try {
            // Pushed data is always discarded
            source.skip(byteCount)
            connection.writer.rstStream(streamId, ErrorCode.CANCEL)
            synchronized(connection) {
                // The connection's streams map is shared, so removal happens under the
                // connection's lock.
                connection.streams.remove(streamId)
            }
        } catch (ignored: IOException) {
        }
        return -1
    }
}

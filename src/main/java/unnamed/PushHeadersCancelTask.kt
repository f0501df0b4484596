/*
 * One-shot task that cancels a pushed HTTP/2 stream. It sends RST_STREAM with CANCEL for streamId,
 * then removes the id from the connection's pending pushes while holding the connection lock. An
 * IOException from the write skips the removal and is swallowed.
 */
package unnamed

import okhttp3.internal.http2.Header
import okhttp3.internal.http2.ErrorCode
import java.io.IOException

class PushHeadersCancelTask(name: String, val connection: Http2Connection, val streamId: Int, val responseHeaders: List<Header?>?, z: Boolean) : NamedTask(name, true) {
    override fun runOnce(): Long {
        try {
            connection.writer.rstStream(streamId, ErrorCode.CANCEL)
            synchronized(connection) { connection.currentPushRequests.remove(streamId) }
        } catch (ignored: IOException) {
        }
        return -1L
    }

}

/*
 * Passes a stream reset with its error code to the connection's hooks, then removes that stream
 * while holding the connection's lock.
 */
package unnamed

import okhttp3.internal.http2.ErrorCode

class StreamResetTask(name: String, val connection: Http2Connection, val streamId: Int, val errorCode: ErrorCode) : NamedTask(name, true) {
    override fun runOnce(): Long {
        connection.hooks.onReset(streamId, errorCode)
        synchronized(connection) { connection.streams.remove(streamId) }
        return -1L
    }
}

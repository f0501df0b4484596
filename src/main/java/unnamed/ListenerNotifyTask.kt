/*
 * Hands a new HTTP/2 stream to its connection's listener once. If the listener throws an
 * IOException, the error is logged and the stream is closed with PROTOCOL_ERROR.
 */
package unnamed

import okhttp3.internal.http2.ErrorCode
import java.io.IOException

class ListenerNotifyTask(
	name: String, private val stream: Http2Stream, private
	val reader: Http2Connection.Action, private val headers: List<*>
) : NamedTask(name, true) {
	override fun runOnce(): Long {
		try {
			reader.getConnection().getListener().onStream(stream)
		} catch (e: IOException) {
			HttpLogger.getInstance().log(
				4,
				"Http2Connection.Listener failure for " + reader.getConnection()
					.getConnectionName(),
				e
			)
			try {
				stream.close(ErrorCode.PROTOCOL_ERROR, e)
			} catch (ignored: IOException) {
			}
		}
		// The same value is returned whether or not the listener failed.
		return -1
	}
}

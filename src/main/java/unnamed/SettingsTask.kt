/*
 * Applies a peer's HTTP/2 settings to a connection and acknowledges them. Under the writer lock
 * and then the connection lock, it merges the settings, measures the change in initial window size
 * and stores the result as peerSettings. It then schedules an onSettings task and sends the ack.
 * Afterwards, outside those locks, it shifts each affected stream's send window.
 */
package unnamed

import okhttp3.internal.http2.Settings
import java.io.IOException

class SettingsTask(
        name: String,
        val reader: Http2Connection.Action,
        val settings: Settings
) : NamedTask(name, true) {
    val merge = false

    override fun runOnce(): Long {
        var delta = 0L
        var toUpdate: Array<Http2Stream>? = null
        lateinit var mergedSettings: Settings

        // Hold the writer lock while the peer settings are replaced and acknowledged.
        synchronized(reader.connection.writer) {
            synchronized(reader.connection) {
                val oldSettings = reader.connection.peerSettings
                // With merge false, a fresh Settings takes the old values and then the new ones,
                // so new values override and unset ones keep their old value.
                mergedSettings = if (merge) settings else Settings().apply {
                    merge(oldSettings)
                    merge(settings)
                }

                // For example, old 65535 and new 131070 give a delta of 65535, so each snapshotted
                // stream's writeWindow grows by 65535 and waiting threads are woken; a negative
                // delta shrinks the windows without waking anyone.
                delta = mergedSettings.initialWindowSize.toLong() - oldSettings.initialWindowSize
                if (delta != 0L && reader.connection.streams.isNotEmpty()) {
                    toUpdate = reader.connection.streams.values.toTypedArray()
                }

                reader.connection.peerSettings = mergedSettings
                reader.connection.taskQueue.schedule(
                        ExecutionTask(
                                "${reader.connection.connectionName} onSettings",
                                reader,
                                kotlin.jvm.internal.Ref.ObjectRef<Settings>().apply { element = mergedSettings }
                        ),
                        0L
                )
            }
            try {
                reader.connection.writer.applyAndAckSettings(mergedSettings)
            } catch (e: IOException) {
                reader.connection.connectionFailed(e)
            }
        }


        // Update stream windows after the peer's initial window size change.
        toUpdate?.forEach { http2Stream ->
            synchronized(http2Stream) {
                http2Stream.writeWindow+= delta
                if (delta > 0L) (http2Stream as Object).notifyAll()
            }
        }
        return -1L
    }
}

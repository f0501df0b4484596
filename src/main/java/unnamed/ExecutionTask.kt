/*
 * A named task that passes a Settings value to the connection's listener when it runs.
 */
package unnamed

import okhttp3.internal.http2.Settings
import kotlin.jvm.internal.Ref

class ExecutionTask(name: String, private val action: Http2Connection.Action,
		private val settingsRef: Ref.ObjectRef<Settings>)
  : NamedTask(name, true) {

  override fun runOnce(): Long {
      val connection = action.connection
      // settingsRef.element is read only when the task runs, so the listener gets whatever the ref
      // holds at that moment.
      connection.listener.onSettings(connection, settingsRef.element)
    return -1L
  }
}

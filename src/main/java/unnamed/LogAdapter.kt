/*
 * Forwards each HTTP log message to the current platform's log method.
 */
package unnamed

class LogAdapter : HttpLogger.LogHandler {
    override fun log(message: String) {
        Platform.platform.log(message)
    }
}

package unnamed

/**
 * Forwards each message unchanged to the current platform's log.
 */
class LogAdapter : Logger2.LogHandler {
    override fun log(message: String) {
        Platform.platform.log(message)
    }
}

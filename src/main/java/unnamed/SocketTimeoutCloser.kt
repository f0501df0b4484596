/*
 * Timeout handler for one socket. When the time runs out, it builds a SocketTimeoutException and
 * closes the socket, and it logs a failed close instead of throwing it.
 */
package unnamed

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

class SocketTimeoutCloser(private val socket: Socket) : TimeoutBase() {

    override fun createTimeoutException(e: IOException?): IOException {
        // The message is "timeout". When e is not null, it becomes the cause, so the original I/O
        // error stays in the stack trace.
        return SocketTimeoutException("timeout").apply {
            if (e != null) {
                initCause(e)
            }
        }
    }

    override fun cancelSocket() {
        try {
            socket.close()
        } catch (e: Exception) {
            OkioLog.LOGGER.log(Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (assertionError: AssertionError) {
            // An AssertionError is only logged when AppRestarter.isAndroidGetsocknameError accepts
            // it. Any other AssertionError is thrown again.
            if (AppRestarter.isAndroidGetsocknameError(assertionError)) {
                OkioLog.LOGGER.log(Level.WARNING, "Failed to close timed out socket $socket", assertionError)
            } else {
                throw assertionError
            }
        }
    }
}

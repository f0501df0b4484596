/*
 * Runtime exception that wraps the first connection IOException. lastException starts as that same
 * exception and can be reassigned.
 */
package unnamed

import java.io.IOException

class RouteException(firstConnectException: IOException) :
    RuntimeException(firstConnectException) {
    val firstConnectException: IOException
    var lastException: IOException

    init {
        this.firstConnectException = firstConnectException
        this.lastException = firstConnectException
    }
}

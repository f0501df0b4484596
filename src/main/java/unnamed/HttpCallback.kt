/*
 * Receives an HttpCall's outcome: an IOException on failure, otherwise the response.
 */
package unnamed

import java.io.IOException

interface HttpCallback {
    fun onFailure(call: HttpCall, e: IOException)

    @Throws(IOException::class)
    fun onResponse(call: HttpCall, response: HttpResponse)
}

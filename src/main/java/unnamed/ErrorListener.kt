/*
 * Callback for reporting an error as a numeric code plus message.
 */
package unnamed

interface ErrorListener {
    fun onError(errorCode: Int, message: String)
}

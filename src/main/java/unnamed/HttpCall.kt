package unnamed

import java.io.IOException
import okhttp3.Request

interface HttpCall : Cloneable {
    /** Returns the request of this call.  */
    fun request(): Request

    /**
     * Runs the request and returns its response.
     *
     * @throws IOException if the request could not be executed.
     */
    @Throws(IOException::class)
    fun execute(): HttpResponse

    /** Schedules the request, reporting the outcome to [callback]. */
    fun enqueue(callback: HttpCallback)

    /** Cancels the request, if possible.  */
    fun cancel()

    /** Returns true if this call has been canceled.  */
    fun isCanceled(): Boolean

    /**
     * Exposes the timeout that applies to this call.
     */
    fun timeout(): CallTransmitter.Timeout

    /**
     * A fun interface, so any lambda taking a Request can serve as the factory.
     */
    fun interface Factory {
        /** Returns a new call to execute `request`. */
        fun newCall(request: Request): CallTransmitter
    }
}

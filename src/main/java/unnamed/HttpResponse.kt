/*
 * Holds an immutable HTTP response and provides a mutable builder for creating or altering one.
 * The builder starts either empty or as a field-by-field copy of an existing response, and build
 * checks the required fields before creating a new instance. Closing a response closes its body
 * and is an error when there is none.
 */
package unnamed

import okhttp3.Handshake
import okhttp3.Headers
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody
import okhttp3.internal.connection.Exchange
import java.io.Closeable

class HttpResponse(
    val request: Request,
    val protocol: Protocol,
    val message: String,
    val code: Int,
    val handshake: Handshake?,
    val headers: Headers,
    val body: ResponseBody?,
    val networkResponse: HttpResponse?,
    val cacheResponse: HttpResponse?,
    val priorResponse: HttpResponse?,
    val sentRequestAtMillis: Long,
    val receivedResponseAtMillis: Long,
    val exchange: Exchange?
) : Closeable {
    class HttpResponseBuilder {
        var exchange: Exchange? = null
        var request: Request? = null
        var protocol: Protocol? = null
        /**
         * The value -1 marks the code as unset, and build rejects any negative code.
         */
        var code = -1
        var message: String? = null
        var handshake: Handshake? = null
        var headers: Headers.Builder = Headers.Builder()
        var body: ResponseBody? = null
        var networkResponse: HttpResponse? = null
        var cacheResponse: HttpResponse? = null
        var priorResponse: HttpResponse? = null
        /**
         * Both timestamps stay 0 unless set.
         */
        var sentRequestAtMillis: Long = 0
        var receivedResponseAtMillis: Long = 0

        constructor()

        /**
         * The headers are rebuilt into a new builder, so header edits do not touch the source
         * response. The body object is shared, however, so closing either response closes the same
         * body.
         */
        constructor(response: HttpResponse) {
            this.request = response.request
            this.protocol = response.protocol
            this.code = response.code
            this.message = response.message
            this.handshake = response.handshake
            this.headers = response.headers.newBuilder()
            this.body = response.body
            this.networkResponse = response.networkResponse
            this.cacheResponse = response.cacheResponse
            this.priorResponse = response.priorResponse
            this.sentRequestAtMillis = response.sentRequestAtMillis
            this.receivedResponseAtMillis = response.receivedResponseAtMillis
            this.exchange = response.exchange
        }

        fun setHeaders(headers: Headers) {
            this.headers = headers.newBuilder()
        }

        /**
         * A related response passes only if it has no body and no network, cache or prior response
         * of its own. Null always passes. The name prefixes the message: "cacheResponse" with a
         * body gives "cacheResponse.body != null".
         */
        fun checkSupportedResponse(name: String, response: HttpResponse?) {
            if (response != null) {
                if (response.body != null) throw IllegalArgumentException("$name.body != null")
                if (response.networkResponse != null) {
                    throw IllegalArgumentException("$name.networkResponse != null")
                }
                if (response.cacheResponse != null) {
                    throw IllegalArgumentException("$name.cacheResponse != null")
                }
                if (response.priorResponse != null) {
                    throw IllegalArgumentException("$name.priorResponse != null")
                }
            }
        }

        fun build(): HttpResponse {
            // The checks run in order, so a fresh builder with nothing set fails first with "code
            // < 0: -1" even though request, protocol and message are also missing.
            check(code >= 0) { "code < 0: $code" }
            checkNotNull(request) { "request == null" }
            checkNotNull(protocol) { "protocol == null" }
            checkNotNull(message) { "message == null" }
            return HttpResponse(
                request!!, protocol!!, message!!, code, handshake, headers.build(), body,
                networkResponse, cacheResponse, priorResponse,
                sentRequestAtMillis, receivedResponseAtMillis, exchange
            )
        }
    }

    fun header(name: String): String? {
        return headers.get(name)
    }

    override fun close() {
        // A response without a body throws IllegalStateException here instead of silently doing
        // nothing.
        body?.close() ?: throw IllegalStateException(
            "response is not eligible for a body and must not be closed"
        )
    }

    override fun toString(): String {
        // Only the protocol, code, message and request URL appear; headers and body are left out.
        return ("Response{protocol=" + protocol + ", code=" + code + ", message=" + message
                + ", url=" + request.url + '}')
    }
}

/*
 * Attaches a connection to a call as it moves through the interceptor chain. It first checks,
 * under the call's lock, that the call still accepts exchanges and has no open bodies. It then
 * gets a healthy connection and codec, stores the resulting Exchange on the call, and passes a
 * chain copy that carries it to the next step. Connection failures are reported to the exchange
 * finder.
 */
package unnamed

import java.io.IOException

/** Opens a connection to the target server and proceeds to the next interceptor. */
object ConnectInterceptor : Interceptor {
  @Throws(IOException::class)
  override fun intercept(chain: RealInterceptorChain): HttpResponse {
    val call = chain.call
    synchronized(call) {
      check(call.expectMoreExchanges) { "released" }
      check(!call.responseBodyOpen)
      check(!call.requestBodyOpen)
    }
    val exchangeFinder = call.exchangeFinder!!
    val client = call.client
    // Find a usable connection and open a codec on it
    val codec = try {
      // The last argument is true for every method except GET.
      exchangeFinder.findHealthyConnection(
        chain.connectTimeoutMillis,
        chain.readTimeoutMillis,
        chain.writeTimeoutMillis,
        client.pingIntervalMillis,
        chain.request.method != "GET"
      ).newCodec(client, chain)
    } catch (e: RouteException) {
      exchangeFinder.trackFailure(e.lastException)
      throw e
    } catch (e: IOException) {
      exchangeFinder.trackFailure(e)
      throw RouteException(e)
    }
    val exchange = Exchange(call, call.eventListener, exchangeFinder, codec)
    call.interceptorScopedExchange = exchange
    call.exchange = exchange
    // Both body flags are set before proceeding, so another exchange cannot start on this call
    // while this one is active.
    synchronized(call) {
      call.requestBodyOpen = true
      call.responseBodyOpen = true
    }
    if (call.canceled) throw IOException("Canceled")
    val connectedChain = chain.copy(exchange = exchange)
    return connectedChain.proceed(chain.request)
  }
}

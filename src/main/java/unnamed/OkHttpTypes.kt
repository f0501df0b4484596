package unnamed

import okhttp3.Protocol
import okhttp3.Request
import okhttp3.internal.tls.CertificateChainCleaner

/**
 * The HTTP pieces that the decompiled okhttp copies in this package name: okhttp's own types where
 * they fit the calls, else only the members that the copies call.
 */

/** The queue that a NamedTask runs on: each task runs once its delay is over, on the queue's thread. */
open class LogContext {
    /**
     * One thread, so queued tasks never run at the same time.
     */
    private val executor = java.util.concurrent.ScheduledThreadPoolExecutor(1)

    open fun schedule(task: NamedTask, delayNanos: Long) {
        // owner is set before scheduling, so the task knows its queue when it runs.
        task.owner = this
        // The value runOnce returns is ignored, so this queue runs each scheduled task once only.
        executor.schedule({ task.runOnce() }, delayNanos, java.util.concurrent.TimeUnit.NANOSECONDS)
    }

    /** Drops the tasks that have not run yet. */
    fun cancelAll() {
        // Only waiting tasks are dropped. A task already running finishes.
        executor.queue.clear()
    }
}

/** The platform that HTTP code runs on, over okhttp's own. */
open class Platform : okhttp3.internal.platform.Platform() {
    /**
     * Logs at INFO with no throwable.
     */
    open fun log(message: String) = log(message, INFO, null)

    companion object {
        /** Whether this runs on Android's runtime. */
        @JvmStatic
        fun isAndroid(): Boolean = okhttp3.internal.platform.Platform.isAndroid

        @JvmField
        val platform: Platform = if (isAndroid()) AndroidPlatform() else Platform()
    }
}

/** Android 10's own TLS socket calls (android.net.ssl.SSLSockets). */
@android.annotation.SuppressLint("NewApi")
class ConscryptAdapter : SocketAdapter {
    /**
     * android.net.ssl.SSLSockets exists from API 29 (Android 10) on.
     */
    override fun isSupported() = android.os.Build.VERSION.SDK_INT >= 29

    override fun matchesSocket(sslSocket: javax.net.ssl.SSLSocket) = android.net.ssl.SSLSockets.isSupportedSocket(sslSocket)

    override fun configureSocket(sslSocket: javax.net.ssl.SSLSocket, hostname: String?, protocols: List<Protocol>) {
        // Session tickets are turned on first, then ALPN is set as on JDK 9.
        android.net.ssl.SSLSockets.setUseSessionTickets(sslSocket, true)
        Jdk9Adapter.configureSocket(sslSocket, hostname, protocols)
    }

    override fun getSelectedProtocol(sslSocket: javax.net.ssl.SSLSocket) = Jdk9Adapter.getSelectedProtocol(sslSocket)
}

/** The JDK 9 (and Android 10) ALPN calls on SSLParameters and SSLSocket. */
@android.annotation.SuppressLint("NewApi")
object Jdk9Adapter : SocketAdapter {
    override fun isSupported() = android.os.Build.VERSION.SDK_INT >= 29

    override fun matchesSocket(sslSocket: javax.net.ssl.SSLSocket) = true

    override fun configureSocket(sslSocket: javax.net.ssl.SSLSocket, hostname: String?, protocols: List<Protocol>) {
        val parameters = sslSocket.sslParameters
        // HTTP/1.0 is never offered, and the rest keep their order: [HTTP_1_0, HTTP_2, HTTP_1_1]
        // gives "h2", "http/1.1".
        parameters.applicationProtocols = protocols.filter { it != Protocol.HTTP_1_0 }.map { it.toString() }.toTypedArray()
        // sslParameters hands back a copy, so the changed parameters must be set back for them to
        // apply.
        sslSocket.sslParameters = parameters
    }

    override fun getSelectedProtocol(sslSocket: javax.net.ssl.SSLSocket): String? =
        sslSocket.applicationProtocol?.takeUnless { it.isEmpty() }
}

/** JDK 8's ALPN needs the ALPN boot library, which Android never has. */
object Jdk8Adapter : SocketAdapter by Jdk9Adapter {
    /**
     * Every other call goes to Jdk9Adapter, but this adapter never reports itself supported.
     */
    override fun isSupported() = false
}

/** The platform's own sockets, which configure no TLS extensions. */
object PlatformSocketAdapter : SocketAdapter by Jdk9Adapter {
    override fun isSupported() = false
}

/** Hands every call to [delegate]. */
class DelegatingSocketAdapter(private val delegate: SocketAdapter) : SocketAdapter by delegate

/** Cleans a certificate chain with Android's trust-manager extensions. */
class AndroidCertificateCleaner(
    trustManager: javax.net.ssl.X509TrustManager,
    private val extensions: android.net.http.X509TrustManagerExtensions
) : CertificateChainCleaner() {
    /**
     * Every certificate must be X.509, or building the array throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun clean(chain: List<java.security.cert.Certificate>, hostname: String): List<java.security.cert.Certificate> =
        extensions.checkServerTrusted((chain as List<java.security.cert.X509Certificate>).toTypedArray(), "RSA", hostname)
}

/** Writes HTTP log messages. */
class HttpLogger {
    /**
     * Platform.log takes the message before the level, the reverse of this method.
     */
    fun log(level: Int, message: String, t: Throwable?) = Platform.platform.log(message, level, t)

    /** Where an HTTP log message goes. */
    interface LogHandler {
        fun log(message: String)
    }

    companion object {
        private val instance = HttpLogger()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** What a proxy selection reads from the client: the address. */
class ClientConfig(@JvmField val address: Address)

/** Lists that nobody can change. */
object CollectionUtil {
    @JvmStatic
    @JvmName("immutableListOfArray")
    fun <T> immutableListOf(elements: Array<T>): List<T> = java.util.Collections.unmodifiableList(elements.toList())

    @JvmStatic
    fun <T> immutableListOf(vararg elements: T): List<T> = java.util.Collections.unmodifiableList(elements.toList())

    @JvmStatic
    fun <T> toImmutableList(list: List<T>): List<T> = java.util.Collections.unmodifiableList(ArrayList(list))
}

/** A response body read through the copies' own BufferedSource. */
abstract class ResponseBody : java.io.Closeable {
    abstract fun contentType(): okhttp3.MediaType?
    abstract fun contentLength(): Long
    abstract fun source(): BufferedSource

    /**
     * Closes whatever source() returns at the time of the call.
     */
    override fun close() = source().close()
}

/** A buffered source over another source. */
abstract class RealBufferedSource : BufferedSource

/** A call of a client for one request: the state of its exchanges under its lock, and whether it was canceled. */
class CallTransmitter(@JvmField val client: HttpClient, originalRequest: Request, forWebSocket: Boolean) {
    /** How long the whole call may take. */
    class Timeout : okio.AsyncTimeout()

    @JvmField
    var expectMoreExchanges = true

    @JvmField
    var requestBodyOpen = false

    @JvmField
    var responseBodyOpen = false

    @JvmField
    var exchangeFinder: ExchangeFinder? = null

    /**
     * Always NONE, so no call events reach anyone.
     */
    @JvmField
    val eventListener: EventListener = EventListener.NONE

    @JvmField
    var interceptorScopedExchange: Exchange? = null

    @JvmField
    var exchange: Exchange? = null

    /**
     * Volatile, so a cancel on one thread is seen by other threads without the lock.
     */
    @Volatile
    @JvmField
    var canceled = false
}

/** The client sends no pings: web sockets and HTTP/2 pings are off. */
val HttpClient.pingIntervalMillis: Int get() = 0

/** Runs an interceptor of a call's chain. */
interface Interceptor {
    fun intercept(chain: RealInterceptorChain): HttpResponse
}

/** The chain of a call's interceptors at one point: the call, its request and timeouts. */
abstract class RealInterceptorChain(
    @JvmField val call: CallTransmitter,
    @JvmField val request: Request,
    @JvmField val connectTimeoutMillis: Int,
    @JvmField val readTimeoutMillis: Int,
    @JvmField val writeTimeoutMillis: Int
) {
    /** The same chain, carrying [exchange]. */
    abstract fun copy(exchange: Exchange?): RealInterceptorChain

    abstract fun proceed(request: Request): HttpResponse
}

/** Finds a healthy connection for a call's exchanges, and learns from the routes that failed. */
abstract class ExchangeFinder {
    abstract fun findHealthyConnection(
        connectTimeout: Int, readTimeout: Int, writeTimeout: Int, pingIntervalMillis: Int, doExtensiveHealthChecks: Boolean
    ): ExchangeConnection

    abstract fun trackFailure(e: java.io.IOException)
}

/** A connection, which opens a codec for an exchange. */
interface ExchangeConnection {
    fun newCodec(client: HttpClient, chain: RealInterceptorChain): ExchangeCodec
}

/** Writes a request and reads its response on a connection. */
interface ExchangeCodec

/** One request and response of a call, over the connection its codec uses. */
class Exchange(
    @JvmField val call: CallTransmitter,
    @JvmField val eventListener: EventListener,
    @JvmField val finder: ExchangeFinder,
    @JvmField val codec: ExchangeCodec
)

/** Told of a call's events; Default is told nothing it acts on. */
abstract class EventListener {
    open class Default : EventListener()

    /** Makes the listener of each call. */
    fun interface EventListenerFactory {
        fun create(call: HttpCall): EventListener
    }

    companion object {
        @JvmField
        val NONE: Default = Default()
    }
}

/** Keeps up to [maxIdleConnections] idle connections for reuse, each for at most five minutes. */
class ConnectionPool(@JvmField val maxIdleConnections: Int) {
    @JvmField
    val keepAliveDurationNs = java.util.concurrent.TimeUnit.MINUTES.toNanos(5)

    @JvmField
    val connections = java.util.concurrent.ConcurrentLinkedQueue<PooledConnection>()

    /** The queue that runs the pool's cleanup. */
    @JvmField
    val cleanupQueue = LogContext()

    /** Drops the calls of [connection] that were let go without being closed: how many are left. */
    fun pruneAndGetAllocationCount(connection: PooledConnection, now: Long): Int {
        // A reference whose target was collected marks a call that was let go without closing.
        connection.calls.removeAll { it.get() == null }
        // This runs on every prune that finds no calls, so idleAtNs becomes the time of the latest
        // such prune. While calls remain, it is left unchanged.
        if (connection.calls.isEmpty()) connection.idleAtNs = now
        return connection.calls.size
    }
}

/** A connection of the pool: its socket, the calls that use it, and since when it is idle. */
class PooledConnection(@JvmField val socket: java.net.Socket?) {
    @JvmField
    val calls = ArrayList<java.lang.ref.Reference<Any>>()

    @JvmField
    var idleAtNs = Long.MAX_VALUE

    @JvmField
    var noNewExchanges = false
}

/** Closes the socket, ignoring what closing throws. */
fun closeQuietly(socket: java.net.Socket) {
    // Only IOException and RuntimeException are swallowed. An Error still propagates.
    try {
        socket.close()
    } catch (e: java.io.IOException) {
    } catch (e: RuntimeException) {
    }
}

/** A proxy selector that selects no proxy. */
class NullProxySelector : java.net.ProxySelector() {
    /**
     * Always a single NO_PROXY, so connections go direct.
     */
    override fun select(uri: java.net.URI?): List<java.net.Proxy> = listOf(java.net.Proxy.NO_PROXY)

    /**
     * Failures are dropped, since there is no proxy to mark as bad.
     */
    override fun connectFailed(uri: java.net.URI?, sa: java.net.SocketAddress?, ioe: java.io.IOException?) {}

    companion object {
        @JvmField
        val INSTANCE = NullProxySelector()
    }
}

/** okhttp's host-name check. */
class DefaultHostnameVerifier : javax.net.ssl.HostnameVerifier by okhttp3.internal.tls.OkHostnameVerifier {
    companion object {
        @JvmField
        val INSTANCE = DefaultHostnameVerifier()
    }
}

/** An SSL socket factory that the client is given with its trust manager. */
abstract class SSLSocketFactoryCompat : javax.net.ssl.SSLSocketFactory()

/** The certificate pins of a client and the chain cleaner that checks them. */
class CertificatePinner(@JvmField val pins: Set<Any>, @JvmField val certificateChainCleaner: okhttp3.internal.tls.CertificateChainCleaner?) {
    companion object {
        @JvmField
        val DEFAULT = CertificatePinner(emptySet(), null)
    }
}

/*
 * Holds an HTTP client configuration read from a Builder and creates calls from it. The init block
 * works out the TLS fields. With no TLS connection spec they are all cleared. Otherwise they come
 * from the values set through the builder's setSslSocketFactory, or from the platform's trust
 * manager, and the certificate pinner is bound to the resulting chain cleaner. It then checks that
 * neither interceptor list holds a null and that the TLS fields agree with the specs.
 */
package unnamed

import okhttp3.Authenticator
import okhttp3.ConnectionSpec
import okhttp3.CookieJar
import okhttp3.Dispatcher
import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.internal.connection.RouteDatabase
import okhttp3.internal.tls.CertificateChainCleaner
import java.net.ProxySelector
import javax.net.SocketFactory
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

class HttpClient(builder: Builder) : Cloneable, HttpCall.Factory {
    public val dispatcher: Dispatcher = builder.dispatcher
    public val connectionPool: ConnectionPool = builder.connectionPool
    val interceptors: List<Interceptor> = CollectionUtil.toImmutableList(builder.interceptors)
    val networkInterceptors: List<Interceptor> = CollectionUtil.toImmutableList(builder.networkInterceptors)
    val eventListenerFactory: EventListener.EventListenerFactory = builder.eventListenerFactory
    val retryOnConnectionFailure: Boolean = builder.retryOnConnectionFailure
    val authenticator: Authenticator = builder.authenticator
    val followRedirects: Boolean = builder.followRedirects
    val followSslRedirects: Boolean = builder.followSslRedirects
    val cookieJar: CookieJar = builder.cookieJar
    val dns: Dns = builder.dns
    /**
     * The builder is not consulted here: the system default selector is used, with
     * NullProxySelector when the default is null.
     */
    val proxySelector: ProxySelector = ProxySelector.getDefault() ?: NullProxySelector.INSTANCE
    val proxyAuthenticator: Authenticator = builder.proxyAuthenticator
    val socketFactory: SocketFactory = builder.socketFactory
    /**
     * This field, certificateChainCleaner, certificatePinner and trustManager have no initializer;
     * every branch of init assigns all four.
     */
    public val sslSocketFactory: SSLSocketFactory?
    val certificateChainCleaner: CertificateChainCleaner?
    val hostnameVerifier: HostnameVerifier = builder.hostnameVerifier
    val certificatePinner: CertificatePinner
    val connectTimeout: Int = builder.connectTimeout
    val readTimeout: Int = builder.readTimeout
    val writeTimeout: Int = builder.writeTimeout
    val connectionSpecs: List<ConnectionSpec> = builder.connectionSpecs
    val protocols: List<Protocol> = builder.protocols
    val routeDatabase: RouteDatabase = RouteDatabase()
    val trustManager: X509TrustManager?


    class Builder {
        var sslSocketFactory: SSLSocketFactory? = null
        var trustManager: X509TrustManager? = null
        var certificateChainCleaner: CertificateChainCleaner? = null

        val dispatcher: Dispatcher = Dispatcher()
        val connectionPool: ConnectionPool = ConnectionPool(5)

        val interceptors: ArrayList<Interceptor> = ArrayList()
        val networkInterceptors: ArrayList<Interceptor> = ArrayList()
        val eventListenerFactory: ConstantCallFactory = ConstantCallFactory(EventListener.NONE)
        var retryOnConnectionFailure: Boolean = true
        val authenticator: Authenticator = Authenticator.NONE
        var followRedirects: Boolean = true
        var followSslRedirects: Boolean = true
        val cookieJar: CookieJar = CookieJar.NO_COOKIES
        val dns: Dns = Dns.SYSTEM
        // Initialized from authenticator declared above, so it is also Authenticator.NONE; this
        // depends on that declaration order.
        val proxyAuthenticator: Authenticator = authenticator
        val socketFactory: SocketFactory = SocketFactory.getDefault()
        var connectionSpecs: List<ConnectionSpec> = HttpClient.DEFAULT_CONNECTION_SPECS
        val protocols: List<Protocol> = HttpClient.DEFAULT_PROTOCOLS
        val hostnameVerifier: DefaultHostnameVerifier = DefaultHostnameVerifier.INSTANCE

        val certificatePinner: CertificatePinner = CertificatePinner.DEFAULT
        var connectTimeout: Int = 10000
        var readTimeout: Int = 10000
        var writeTimeout: Int = 10000

        // Sets the factory, trust manager and a chain cleaner built from that trust manager
        // together. Call it before passing the builder to HttpClient, because the constructor
        // reads all three.
        fun setSslSocketFactory(
            sslSocketFactory: SSLSocketFactoryCompat,
            trustManager: X509TrustManager
        ) {
            if (sslSocketFactory == this.sslSocketFactory) {
                val trustManagerChanged = trustManager != this.trustManager
            }
            this.sslSocketFactory = sslSocketFactory

            certificateChainCleaner = Platform.platform.buildCertificateChainCleaner(trustManager)
            this.trustManager = trustManager
        }
    }

    public constructor() : this(Builder())

    init {
        // With the default specs (MODERN_TLS, CLEARTEXT) one spec is TLS, so clearText is false
        // and a TLS branch runs. A list holding only CLEARTEXT takes this branch.
        val clearText = connectionSpecs.none { it.isTls }

        if (clearText) {
            sslSocketFactory = null
            certificateChainCleaner = null
            trustManager = null
            certificatePinner = CertificatePinner.DEFAULT
        } else if (builder.sslSocketFactory != null) {
            sslSocketFactory = builder.sslSocketFactory
            // The !! relies on setSslSocketFactory having set the cleaner and trust manager with
            // the factory. Assigning the builder's public sslSocketFactory alone makes this throw.
            val c2 = builder.certificateChainCleaner!!
            certificateChainCleaner = c2
            trustManager = builder.trustManager!!
            // Rebind the pinner to this chain cleaner when it differs
            val pinner = builder.certificatePinner
            certificatePinner = if (pinner.certificateChainCleaner != c2) CertificatePinner(pinner.pins, c2) else pinner
        } else {
            // If 'sslSocketFactory' is not set, try to create a new one here
            val t = Platform.platform.platformTrustManager()
            trustManager = t
            // A null platform trust manager throws here, after trustManager was already assigned
            // but before a factory is built.
            sslSocketFactory = Platform.platform.newSslSocketFactory(t!!)
            val c2 = Platform.platform.buildCertificateChainCleaner(t)
            certificateChainCleaner = c2
            val pinner = builder.certificatePinner
            certificatePinner = if (pinner.certificateChainCleaner != c2) CertificatePinner(pinner.pins, c2) else pinner
        }

        // The list is cast to a nullable element type so the null test compiles. A null entry
        // fails with IllegalStateException naming the list.
        check(null !in (interceptors as List<Interceptor?>)) { "Null interceptor: $interceptors" }
        check(null !in (networkInterceptors as List<Interceptor?>)) { "Null network interceptor: $networkInterceptors" }

        // Repeats the clearText test to confirm that whichever branch ran left the TLS fields
        // consistent with the specs.
        if (connectionSpecs.none { it.isTls }) {
            check(sslSocketFactory == null)
            check(certificateChainCleaner == null)
            check(trustManager == null)
            check(certificatePinner == CertificatePinner.DEFAULT)
        } else {
            checkNotNull(sslSocketFactory) { "sslSocketFactory == null" }
            checkNotNull(certificateChainCleaner) { "certificateChainCleaner == null" }
            checkNotNull(trustManager) { "x509TrustManager == null" }
        }
    }

    override fun newCall(request: Request): CallTransmitter {
        // The false argument is passed through unchanged to every call created here.
        return CallTransmitter(this, request, false)
    }

    /**
     * Object.clone is shallow, so the copy holds the same dispatcher, pool, lists and TLS objects
     * as this client.
     */
    public override fun clone(): Any = super.clone()

    companion object {

        val DEFAULT_PROTOCOLS = CollectionUtil.immutableListOf(
            arrayOf<Protocol>(
                Protocol.HTTP_2,
                Protocol.HTTP_1_1
            )
        )

        // Because this default mixes a TLS spec with cleartext, a client built with defaults
        // always takes a TLS branch in init.
        val DEFAULT_CONNECTION_SPECS = CollectionUtil.immutableListOf(
            arrayOf<ConnectionSpec>(
                ConnectionSpec.MODERN_TLS,
                ConnectionSpec.CLEARTEXT
            )
        )
    }
}

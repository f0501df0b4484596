/*
 * Describes a connection target: host, port, DNS, socket factories, TLS verification, proxy
 * settings and supported protocols. The url is built once from uriHost and port, using https when
 * an SSLSocketFactory is given and http otherwise. equals combines url equality with
 * equalsExceptPort. hashCode mixes the same fields, so equal instances hash alike.
 */
package unnamed

import okhttp3.Authenticator
import okhttp3.CertificatePinner
import okhttp3.ConnectionSpec
import okhttp3.Dns
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.internal.toImmutableList
import java.net.Proxy
import java.net.ProxySelector
import java.util.Objects
import javax.net.SocketFactory
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSocketFactory

class Address(
    uriHost: String,
    port: Int,
    val dns: Dns,
    val socketFactory: SocketFactory,
    val sslSocketFactory: SSLSocketFactory?,
    val hostnameVerifier: HostnameVerifier?,
    val certificatePinner: CertificatePinner?,
    val proxyAuthenticator: Authenticator,
    protocols: List<Protocol>,
    connectionSpecs: List<ConnectionSpec>,
    proxySelector: ProxySelector
) {
    /**
     * This is null for every instance, so toString always takes the proxySelector branch.
     */
    @get:JvmName("proxy") val proxy: Proxy? = null

    /**
     * HttpUrl.Builder throws on a port outside 1 to 65535 or an invalid host, so construction
     * fails right away.
     */
    @get:JvmName("url") val url: HttpUrl = HttpUrl.Builder()
        .scheme(if (sslSocketFactory != null) "https" else "http")
        .host(uriHost)
        .port(port)
        .build()

    /**
     * Stored through toImmutableList, so the list held here is read-only to callers.
     */
    @get:JvmName("protocols") val protocols: List<Protocol> =
        protocols.toImmutableList()

    @get:JvmName("connectionSpecs") val connectionSpecs: List<ConnectionSpec> =
        connectionSpecs.toImmutableList()

    @get:JvmName("proxySelector") val proxySelector: ProxySelector = proxySelector

    /** Returns true if this instance matches `that` in everything except the URL's scheme and host. */
    fun equalsExceptPort(that: Address): Boolean {
        // Scheme and host are not compared here. equals covers them by comparing the whole url.
        return this.dns == that.dns &&
                this.proxyAuthenticator == that.proxyAuthenticator &&
                this.protocols == that.protocols &&
                this.connectionSpecs == that.connectionSpecs &&
                this.proxySelector == that.proxySelector &&
                this.proxy == that.proxy &&
                this.sslSocketFactory == that.sslSocketFactory &&
                this.hostnameVerifier == that.hostnameVerifier &&
                this.certificatePinner == that.certificatePinner &&
                this.url.port == that.url.port
    }

    override fun equals(other: Any?): Boolean {
        return other is Address &&
                this.url == other.url &&
                this.equalsExceptPort(other)
    }

    override fun hashCode(): Int {
        // Uses seed 17 and multiplier 31. After the first step, result is 527 plus the url hash,
        // and each later field multiplies the running value by 31 before adding its own hash.
        var result = 17
        result = 31 * result + url.hashCode()
        result = 31 * result + dns.hashCode()
        result = 31 * result + proxyAuthenticator.hashCode()
        result = 31 * result + protocols.hashCode()
        result = 31 * result + connectionSpecs.hashCode()
        result = 31 * result + proxySelector.hashCode()
        // Objects.hashCode contributes 0 for each nullable field that is null.
        result = 31 * result + Objects.hashCode(proxy)
        result = 31 * result + Objects.hashCode(sslSocketFactory)
        result = 31 * result + Objects.hashCode(hostnameVerifier)
        result = 31 * result + Objects.hashCode(certificatePinner)
        return result
    }

    override fun toString(): String {
        // The output has the form Address{host:port, proxySelector=...}.
        return StringBuilder()
            .append("Address{")
            .append(url.host).append(':').append(url.port).append(", ")
            .append(if (proxy != null) "proxy=$proxy" else "proxySelector=$proxySelector")
            .append("}")
            .toString()
    }
}

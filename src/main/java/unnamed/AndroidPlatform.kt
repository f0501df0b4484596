/*
 * Android platform for an OkHttp-style client: it keeps the socket adapters that report themselves
 * supported and hands each TLS socket to the first one that matches, both to configure extensions
 * and to read the negotiated protocol. Cleartext permission comes from the system network security
 * policy.
 */
package unnamed

import android.annotation.SuppressLint
import android.net.http.X509TrustManagerExtensions
import android.security.NetworkSecurityPolicy
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import okhttp3.Protocol
import okhttp3.internal.tls.CertificateChainCleaner

class AndroidPlatform : Platform() {

    val providers: List<SocketAdapter>

    init {
        // List order is priority: the Conscrypt adapter, only on Android API 29 and up, comes
        // first; unsupported adapters are dropped here, so find() never sees them.
        providers = listOf(
            if (Platform.isAndroid() && android.os.Build.VERSION.SDK_INT >= 29) {
                ConscryptAdapter()
            } else {
                null
            },
            DelegatingSocketAdapter(Jdk9Adapter),
            DelegatingSocketAdapter(Jdk8Adapter),
            DelegatingSocketAdapter(PlatformSocketAdapter))
                .filterNotNull()
                .filter { it.isSupported() }
    }

    override fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateChainCleaner {
        // The constructor throws IllegalArgumentException for a trust manager it cannot wrap,
        // which falls back to the base cleaner.
        val extensions: X509TrustManagerExtensions? = try {
            X509TrustManagerExtensions(trustManager)
        } catch (_: IllegalArgumentException) {
            null
        }

        return if (extensions != null) {
            AndroidCertificateCleaner(trustManager, extensions)
        } else {
            super.buildCertificateChainCleaner(trustManager)
        }
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // With no matching adapter the socket is left as is, and getSelectedProtocol returns null.
        providers.find { it.matchesSocket(sslSocket) }
                ?.configureSocket(sslSocket, hostname, protocols)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return providers.find { it.matchesSocket(sslSocket) }?.getSelectedProtocol(sslSocket)
    }

    @SuppressLint("NewApi")
    override fun isCleartextTrafficPermitted(hostname: String): Boolean {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
    }

    companion object {
        val ALPN_SUPPORTED = Platform.isAndroid() && android.os.Build.VERSION.SDK_INT >= 29
    }
}

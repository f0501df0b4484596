/*
 * Resolves the proxies for a URL. A given proxy wins. Otherwise the client's ProxySelector is
 * asked, and a missing or empty answer falls back to a direct connection.
 */
package unnamed

import java.net.Proxy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import okhttp3.HttpUrl

class ProxyListLambda(val client: ClientConfig, val proxy: Proxy?, val request: HttpUrl) : Lambda<List<Proxy>>(0), Function0<List<Proxy>> {
    override fun invoke(): List<Proxy> {
        proxy?.let { return listOf(it) }

        // A URI with no host is never passed to the selector.
        val proxiesOrNull = request.toUri().takeIf { it.host != null }?.let {
            client.address.proxySelector.select(it)
        }
        return if (proxiesOrNull == null || proxiesOrNull.isEmpty()) {
            CollectionUtil.immutableListOf(Proxy.NO_PROXY)
        } else {
            CollectionUtil.toImmutableList(proxiesOrNull)
        }
    }
}

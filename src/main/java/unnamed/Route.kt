/*
 * Identifies a connection target by address, proxy and socket address, compared as values.
 */
package unnamed

import java.net.InetSocketAddress
import java.net.Proxy

class Route(
    @JvmField val address: Address,
    @JvmField val proxy: Proxy,
    @JvmField val socketAddress: InetSocketAddress,
) {
    override fun equals(other: Any?): Boolean {
        if (other is Route) {
            val route = other as Route
            if (route.address == address && route.proxy == proxy && route.socketAddress == socketAddress) {
                return true
            }
        }

        return false
    }

    /**
     * Folds the three hashes with multiplier 31 from seed 527. Hashes 1, 2 and 3 give
     * 31*(31*528+2)+3 = 507473.
     */
    override fun hashCode(): Int {
        return 31 * (31 * (527 + address.hashCode()) + proxy.hashCode()) + socketAddress.hashCode()
    }

    /**
     * Only the socket address is printed, so routes that differ in address or proxy can print
     * alike.
     */
    override fun toString(): String {
        return "Route{$socketAddress}"
    }
}

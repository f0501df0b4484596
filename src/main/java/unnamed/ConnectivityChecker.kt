package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Tells whether the device has a network connection with Internet access.
 */
class ConnectivityChecker(val context: Context?) {
    fun isOnline(): Boolean {
        // A null context or a missing manager answers false.
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        // With no active network, the capabilities are null and the answer is false.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // This is the network's claim of Internet access. It does not mean the access was
        // validated (NET_CAPABILITY_VALIDATED).
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}

package unnamed

/**
 * Told by NetworkStateReceiver when the network state changes.
 */
interface NetworkStateListener {
    /**
     * No state is passed. Only the fact of a change is reported.
     */
    fun onNetworkStateChanged()
}

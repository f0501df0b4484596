/*
 * Checks the connectivity receiver from both ends. A direct onReceive with CONNECTIVITY_ACTION
 * must call the assigned listener exactly once. The package manager must report this receiver, and
 * only it, as declared for that action in the app's package.
 */
package com.garlevan.textonphoto.services.receiver

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.NetworkStateListener

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkStateReceiverTest {
    @Test
    fun connectivityBroadcastReachesTheAssignedListener() {
        // Counts callbacks, so the test proves exactly one call rather than at least one.
        var changes = 0
        val receiver = NetworkStateReceiver(RuntimeEnvironment.getApplication())
        receiver.networkListener = object : NetworkStateListener {
            override fun onNetworkStateChanged() { changes++ }
        }

        receiver.onReceive(RuntimeEnvironment.getApplication(), Intent(ConnectivityManager.CONNECTIVITY_ACTION))

        assertEquals(1, changes)
    }

    @Test
    fun theSystemDeliversConnectivityChangesToTheDeclaredReceiver() {
        val receivers = RuntimeEnvironment.getApplication().packageManager
            .queryBroadcastReceivers(Intent(ConnectivityManager.CONNECTIVITY_ACTION).setPackage(RuntimeEnvironment.getApplication().packageName), 0)
        // Comparing the whole list also fails if another receiver in the package declares the same
        // action.
        assertEquals(listOf(NetworkStateReceiver::class.java.name), receivers.map { it.activityInfo.name })
    }
}

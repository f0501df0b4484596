/*
 * Forwards each received broadcast to an optional NetworkStateListener by calling
 * onNetworkStateChanged. The context it was built with is held only weakly, so the receiver does
 * not keep it alive.
 */
package com.garlevan.textonphoto.services.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.lang.ref.WeakReference
import unnamed.NetworkStateListener

class NetworkStateReceiver() : BroadcastReceiver() {

    /**
     * Set only by the one-argument constructor; onReceive reads it, so that constructor must be
     * used whenever a listener is attached.
     */
    lateinit var context: WeakReference<Context>

    /**
     * While null, incoming broadcasts have no effect.
     */
    var networkListener: NetworkStateListener? = null

    constructor(context: Context) : this() {
        this.context = WeakReference(context)

        networkListener?.let {
            this.context.get()
            it.onNetworkStateChanged()
        }
    }


    override fun onReceive(context: Context?, intent: Intent?) {
        intent.toString()
        intent!!.action

        networkListener?.let {
            this.context.get()
            it.onNetworkStateChanged()
        }
    }
}

package com.garlevan.textonphoto

import android.content.Context
import android.net.TrafficStats
import android.os.StrictMode
import com.garlevan.adsmanager.AppOpenManager
import java.lang.ref.WeakReference
import unnamed.AdConfigService
import unnamed.AdManager
import unnamed.AppHolder
import unnamed.BaseApplication
import unnamed.DexInstaller
import unnamed.SharedPrefsStore

class TextOnPhotosApp : BaseApplication() {

    companion object {

        lateinit var instance: TextOnPhotosApp

        @JvmField
        var appOpenAdEnabled = false
    }

    /**
     * Runs before onCreate, so DexInstaller.install has finished before any of the initialization
     * below.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        DexInstaller.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first, because reading instance before this line throws
        // UninitializedPropertyAccessException.
        instance = this

        TrafficStats.setThreadStatsTag(10000)
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build());

        AdManager.initialize(this)
        AppHolder.appRef = WeakReference(this)
        SharedPrefsStore.init(this)
        AdConfigService.request(this)

        // The flag is read only here, at startup, so setting it later never creates the manager.
        if (appOpenAdEnabled) {
            AppOpenManager(instance)
        }

    }
}

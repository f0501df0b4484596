/*
 * Sets up process-wide state when the app starts: extra dex first, then thread policy, ads, a weak
 * app reference, preferences and the saved night mode, then an ad-config request. The preference
 * store has to be initialized before the dark-mode flag is read from it.
 */
package com.garlevan.textonphoto

import android.content.Context
import android.net.TrafficStats
import android.os.StrictMode
import androidx.appcompat.app.AppCompatDelegate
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

        /**
         * Assigned at the start of onCreate; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: TextOnPhotosApp

        /**
         * Defaults to false and is read only in onCreate, so it must be set before the application
         * is created to have any effect.
         */
        @JvmField
        var appOpenAdEnabled = false
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Runs in attachBaseContext, ahead of onCreate, so whatever DexInstaller installs is in
        // place before the initialization below.
        DexInstaller.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        TrafficStats.setThreadStatsTag(10000)
        // permitAll lifts every thread-policy check on the main thread, so disk or network work
        // there is not flagged.
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build());

        AdManager.initialize(this)
        AppHolder.appRef = WeakReference(this)
        SharedPrefsStore.init(this)
        // The dark-mode choice saved in Settings applies from the start.
        AppCompatDelegate.setDefaultNightMode(
            if (SharedPrefsStore.getBoolean("KEY_THEME_DARK_MODE", false)) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
        AdConfigService.request(this)

        // The app-open ad manager is created only when the flag is on; otherwise no app-open ads
        // are set up.
        if (appOpenAdEnabled) {
            AppOpenManager(instance)
        }

    }
}

/*
 * Checks where the splash screen sends the user: to the welcome screen on a first launch, to the
 * permissions screen once the agreement is saved, and to the main screen once storage permissions
 * are granted too. launchSplash builds a splash and runs the main-looper work already queued. The
 * later cases then advance the looper three more seconds so that a delayed start can happen before
 * the next started activity is read.
 */
package com.garlevan.textonphoto.ui.activity

import android.os.Looper
import com.garlevan.textonphoto.TextOnPhotosApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.PermissionRequest
import unnamed.SharedPrefsStore
import unnamed.ShadowPackageCheck
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPackageCheck::class], instrumentedPackages = ["unnamed.ViewHelper"])
class StartupTest {
    private val app = RuntimeEnvironment.getApplication() as TextOnPhotosApp

    /**
     * Each call builds a new splash, so a second launch in the same test sees any preferences and
     * permissions set after the first.
     */
    private fun launchSplash(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return splash
    }

    @Test
    fun firstLaunchGoesFromSplashToWelcome() {
        val splash = launchSplash()

        assertEquals(WelcomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        // The splash is already finishing right after it starts the welcome screen.
        assertTrue(splash.isFinishing)
    }

    @Test
    fun laterLaunchSkipsWelcomeForPermissionsThenMain() {
        SharedPrefsStore.putBoolean("KEY_USER_CONFIRM_AGREEMENT", true)
        val splash = launchSplash()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(PermissionsActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)

        // Granting the storage permissions on the application is what moves the next launch's
        // route from permissions to main.
        shadowOf(app).grantPermissions(*PermissionRequest.STORAGE_PERMISSIONS)
        val again = launchSplash()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }
}

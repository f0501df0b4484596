/*
 * Checks under Robolectric that the settings screen's dark-mode and notification switches save
 * their values to SharedPrefsStore, that a reopened screen reads them back, and that a saved dark
 * mode is applied when the app starts. Each test runs the paused main looper by hand through
 * idle(), so work the screens post to the main thread runs before the asserts that follow.
 * showsNightColours needs two things at once: the night bit in the configuration and a dark theme
 * background. ShadowPackageCheck makes ViewHelper's decryptString return the app's own package
 * name. ViewHelper and DarkModeListener are listed as instrumented packages so that Robolectric
 * can apply shadows to them.
 */
package com.garlevan.textonphoto.ui.activity

import android.content.res.Configuration
import android.graphics.Color
import android.os.Looper
import android.util.TypedValue
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import com.iamdeveloper.textonphoto.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.ShadowPackageCheck
import unnamed.SharedPrefsStore

/**
 * In a sandbox of its own: applying a night mode recreates every open AppCompat screen, so no
 * screen of another test may be open.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPackageCheck::class], instrumentedPackages = ["unnamed.ViewHelper", "unnamed.DarkModeListener"])
class SettingsSwitchesTest {
    /**
     * Runs every task already queued on the paused main looper; without it, work posted by the
     * clicks would not have run when the asserts read the saved values.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun switchesAreSavedAndReadBackWhenTheScreenIsReopened() {
        // Not attached to a window: applying the night mode recreates the screen.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).create().start().resume().get()
        // Each click flips a switch from its saved default of false, so after idle() both keys are
        // expected to read true.
        settings.findViewById<SwitchCompat>(R.id.switch_dark_mode).performClick()
        settings.findViewById<SwitchCompat>(R.id.switch_push_notification).performClick()
        idle()
        assertTrue(SharedPrefsStore.getBoolean("KEY_THEME_DARK_MODE", false))
        // The saved flag must also reach AppCompat's process-wide default night mode, which is
        // what later screens pick up.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertTrue(SharedPrefsStore.getBoolean("KEY_NOTIFICATIONS", false))

        // setup() creates, starts, resumes and shows a fresh instance, so the checked states can
        // only come from what the first screen saved.
        val reopened = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertTrue(reopened.findViewById<SwitchCompat>(R.id.switch_dark_mode).isChecked)
        assertTrue(reopened.findViewById<SwitchCompat>(R.id.switch_push_notification).isChecked)
        assertTrue(showsNightColours(reopened))
    }

    @Test
    fun savedDarkModeIsAppliedWhenTheAppStarts() {
        SharedPrefsStore.putBoolean("KEY_THEME_DARK_MODE", true)
        // The saved flag says dark while AppCompat's default is forced to light, so only the app's
        // start-up code reading the flag can turn night mode on.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // Calls the application's onCreate again by hand, because the Robolectric application was
        // created before the flag was written.
        RuntimeEnvironment.getApplication().onCreate()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(showsNightColours(main))
    }

    /** The screen runs in the night configuration and its theme's background is dark. */
    private fun showsNightColours(screen: android.app.Activity): Boolean {
        // Infix and binds tighter than ==, so uiMode is masked first; UI_MODE_NIGHT_YES passes,
        // while NO or UNDEFINED make the result false.
        val night = screen.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        // With resolveRefs true, a colour attribute resolves to the ARGB colour itself in data
        // rather than to a resource reference.
        val background = TypedValue().also { screen.theme.resolveAttribute(android.R.attr.colorBackground, it, true) }.data
        // Color.luminance ranges from 0 for black to 1 for white; below 0.5 counts as a dark
        // background.
        return night && Color.luminance(background) < 0.5f
    }

}

package com.garlevan.textonphoto

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app under Robolectric as Android would: its launcher activity, from the launch intent.
 * It prints each screen that shows and its visible text. BaseActivity's package-name check stays in
 * force: its hidden string is not decoded, so the plain start ends there (finish + exitProcess).
 * Run with: mvn -q -Pstart -DskipTests test
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The hook runs only at JVM exit, so it prints only when the app ends the process before
        // the loop finishes.
        Runtime.getRuntime().addShutdownHook(Thread {
            println("The process ended: BaseActivity's package-name check did not pass (the hidden package name is not decoded), so the screen finished and called exitProcess(0).")
        })
        // The launcher activity comes from the manifest; a null intent ends the loop at once.
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (intent != null) {
            println("Starting ${intent.component?.className}")
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(intent.component!!.className) as Class<out Activity>
            // setup drives create, start, resume and visible, so the first layout exists before
            // the text is read.
            val activity = Robolectric.buildActivity(screen, intent).setup().get()
            // Runs work posted during start-up, so text set after resume is included.
            shadowOf(Looper.getMainLooper()).idle()
            println("Screen: ${screen.simpleName}")
            println("Visible text: " + visibleText(activity.window.decorView).joinToString(" | "))
            // Each screen's started activity becomes the next one to start; the loop stops at a
            // screen that starts none.
            intent = shadowOf(activity).nextStartedActivity
        }
    }

    private fun visibleText(view: View): List<String> = when {
        // isShown checks the view and all its ancestors, so a hidden group is skipped with
        // everything in it.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleText(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // Runs the start as a plain program; failures are printed, and the run does not stop
            // with an error.
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { println(it.trace) }
        }
    }
}

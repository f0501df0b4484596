/*
 * Base activity that draws behind a transparent status bar, wraps its context with a locale
 * context, finishes and exits the process when the package name differs from a decoded expected
 * value, and routes back presses through an overridable hook. Subclasses override onBackNavigated
 * and set backEnabled to control what a back press does.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import com.iamdeveloper.textonphoto.R
import kotlin.system.exitProcess

open class BaseActivity : AppCompatActivity() {

    /**
     * When false, a back press runs the default back action with a slide-out transition; when
     * true, only onBackNavigated runs.
     */
    var backEnabled: Boolean = true

    val resultLauncher = ActivityLauncher<Intent, ActivityResult>(this, IntentContract())

    open fun onBackNavigated() {
    }

    override fun onBackPressed() {
        if (!backEnabled) {
            super.onBackPressed()
            overridePendingTransition(R.anim.nothing, R.anim.trans_right_out)
        }
        // Runs on every back press, after the default handling when backEnabled is false.
        onBackNavigated()
    }

    /**
     * Sets or clears only the translucent status bit, keeping the other flags, then reassigns
     * attributes so the window applies the change.
     */
    fun setTranslucentStatus(on: Boolean) {
        window.apply {
            val winParams = attributes
            if (on) {
                winParams.flags = winParams.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            } else {
                winParams.flags = winParams.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
            }
            attributes = winParams
        }
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocaleManager(this).createLocaleContext()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        val apiLevel = Build.VERSION.SDK_INT
        // Below API 23 the status bar is made translucent by flag; from 23 on the flag is cleared
        // and the bar color set to transparent instead.
        if (apiLevel < Build.VERSION_CODES.M) {
            setTranslucentStatus(true)
        }
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        if (apiLevel >= Build.VERSION_CODES.M) {
            setTranslucentStatus(false)
            window.setStatusBarColor(Color.TRANSPARENT)
        }

        EncryptedStrings.`lazyStringA`
        // Quit when running under a package name other than the expected one
        if (packageName != ViewHelper.decryptString("U6dYRHwJ3gkfv9nKWeAcNq1xRHCoUcUtpr4mmewdTc4=")) {
            finish()
            exitProcess(0)
        }

        try {
            // Uses the label declared for this activity in the manifest as the title; a labelRes
            // of 0 means none is declared, so the title stays as it is.
            val labelRes = packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA).labelRes
            if (labelRes != 0) {
                setTitle(labelRes)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * The superclass receives the context returned by createLocaleContext instead of newBase.
     */
    final override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleManager(newBase).createLocaleContext())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button acts like the back key, and the default menu handling still runs
        // afterwards.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

}

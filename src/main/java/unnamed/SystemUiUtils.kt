package unnamed

import android.view.View

/** Window decoration of screens with a light background. */
object SystemUiUtils {
    /** Draws the navigation bar's buttons dark, for the screen's light background. */
    @JvmStatic
    fun configureDecorView(decorView: View) {
        // OR keeps the flags already set. The flag only has an effect from API 26 on.
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
    }
}

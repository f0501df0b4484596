/*
 * Runnable that applies the coconnext_arabic_light font to a View on behalf of a
 * PermissionsActivity; every kind takes the same branch, so target must be that activity and extra
 * must be the View.
 */
package unnamed

import android.view.View
import com.iamdeveloper.textonphoto.R
import com.garlevan.textonphoto.ui.activity.PermissionsActivity

class DialogFontRunnable(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            else -> {
                val activity = target as PermissionsActivity
                val view = extra as View
                FontUtils.applyFont(activity, view, R.font.coconnext_arabic_light)
            }
        }
    }
}

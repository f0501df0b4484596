/*
 * Ties the activity's bottom bar to an ad's lifecycle: the bar is shown after a load succeeds and
 * hidden on failure or when the ad finishes.
 */
package unnamed

import android.view.View
import com.garlevan.textonphoto.ui.activity.photoeditor.EditImageActivity

class EditImageListener(
    val activity: EditImageActivity
) : AdListenerBase() {
    override fun onAdFailed() {
        activity.bottomBar.visibility = View.GONE
    }

    override fun onAdLoaded() {
        activity.bottomBar.visibility = View.VISIBLE
    }

    override fun onFinished() {
        activity.bottomBar.visibility = View.GONE
    }
}

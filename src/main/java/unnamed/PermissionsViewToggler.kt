/*
 * Shows the activity's banner only after an ad loads, and hides it when loading fails or when
 * onFinished is called.
 */
package unnamed

import android.view.View
import com.garlevan.textonphoto.ui.activity.PermissionsActivity

class PermissionsViewToggler(private val activity: PermissionsActivity) : AdListenerBase() {
    override fun onAdFailed() {
        activity.bannerView.visibility = View.GONE
    }

    override fun onAdLoaded() {
        activity.bannerView.visibility = View.VISIBLE
    }

    override fun onFinished() {
        activity.bannerView.visibility = View.GONE
    }
}

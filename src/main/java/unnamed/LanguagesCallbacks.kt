/*
 * Shows the activity's banner only while a loaded ad is present, hiding it on failure or finish.
 */
package unnamed

import android.view.View
import com.garlevan.textonphoto.ui.activity.LanguagesActivity

class LanguagesCallbacks(@JvmField val activity: LanguagesActivity) :
    AdListenerBase() {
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

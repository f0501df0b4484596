/*
 * Sets view visibility on a SettingsActivity as an ad loads. A load hides the ad and fallback
 * views and shows the content view. A failure or finish hides the ad and content views.
 */
package unnamed

import android.view.View
import com.garlevan.textonphoto.ui.activity.SettingsActivity

class SettingsLoadingState(private val activity: SettingsActivity) : AdListenerBase() {

    /**
     * fallbackView is read through value, so the first access creates it.
     */
    override fun onAdLoaded() {
        activity.apply {
            adView.visibility = View.GONE
            fallbackView.value.visibility = View.GONE
            contentView.visibility = View.VISIBLE
        }
    }

    /**
     * Failure and finish do the same thing, and neither touches the fallback view.
     */
    override fun onAdFailed() {
        activity.apply {
            adView.visibility = View.GONE
            contentView.visibility = View.GONE
        }
    }

    override fun onFinished() {
        activity.apply {
            adView.visibility = View.GONE
            contentView.visibility = View.GONE
        }
    }
}

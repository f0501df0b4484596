/*
 * Reacts to ad outcomes on the settings screen. A failed ad hides the native ad view, the banner
 * container and fallbackView while showing fallbackContainer. Finishing posts retryAction to
 * SettingsActivity's shared handler.
 */
package unnamed

import android.view.View
import com.garlevan.textonphoto.ui.activity.SettingsActivity

class SettingsAdCallback(private val activity: SettingsActivity, private val retryAction: Runnable) : AdListenerBase() {
    override fun onAdFailed() {
        with(activity) {
            with(nativeAdView) {
                this.value.apply {
                    visibility = View.GONE
                }
            }
            with(fallbackContainer) {
                this.value.apply {
                    visibility = View.VISIBLE
                }
            }
            bannerContainer().apply {
                visibility = View.GONE
            }
            with(fallbackView) {
                this.value.apply {
                    visibility = View.GONE
                }
            }
        }

    }

    override fun onFinished() {
        // Posting defers retryAction to the handler's queue instead of running it here.
        SettingsActivity.handler.post(retryAction)
    }
}

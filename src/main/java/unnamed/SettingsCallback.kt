/*
 * Finishes the settings activity when the ad closes, fails, or cannot load for lack of network, so
 * each of these outcomes leaves the screen.
 */
package unnamed

import com.garlevan.textonphoto.ui.activity.SettingsActivity

class SettingsCallback(private val activity: SettingsActivity) : SaveResultCallback() {
    override fun onAdClosed() {
        activity.finish()
    }

    override fun onAdFailed() {
        activity.finish()
    }

    override fun onNoNetwork() {
        activity.finish()
    }
}

/*
 * Closes the about screen when the ad flow ends, whether the ad failed, was closed or found no
 * network.
 */
package unnamed

import com.garlevan.textonphoto.ui.activity.AboutActivity

class AboutFinishListener(private val activity: AboutActivity) : SaveResultCallback() {
    override fun onAdFailed() {
        activity.finish()
    }

    override fun onAdClosed() {
        activity.finish()
    }

    override fun onNoNetwork() {
        activity.finish()
    }
}

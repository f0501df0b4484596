/*
 * Finishes the FeedbackActivity on each outcome: ad closed, ad failed, or no network.
 */
package unnamed

import com.garlevan.textonphoto.ui.activity.FeedbackActivity

class FeedbackCloser(private val activity: FeedbackActivity) : SaveResultCallback() {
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

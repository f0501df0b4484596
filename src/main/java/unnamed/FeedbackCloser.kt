package unnamed

import com.garlevan.textonphoto.ui.activity.FeedbackActivity

/**
 * Close, dismiss and exit requests all just finish the activity.
 */
class FeedbackCloser(private val activity: FeedbackActivity) : SaveResultCallback() {
    override fun onCloseRequested() {
        activity.finish()
    }

    override fun onDismissRequested() {
        activity.finish()
    }

    override fun onExitRequested() {
        activity.finish()
    }
}

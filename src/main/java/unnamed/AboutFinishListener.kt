package unnamed

import com.garlevan.textonphoto.ui.activity.AboutActivity

/**
 * Whether failed, closed or finished, every outcome ends the about screen.
 */
class AboutFinishListener(private val activity: AboutActivity) : SaveResultCallback() {
    override fun onFailed() {
        activity.finish()
    }

    override fun onClosed() {
        activity.finish()
    }

    override fun onFinished() {
        activity.finish()
    }
}

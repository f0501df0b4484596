package unnamed

import com.garlevan.textonphoto.ui.activity.AboutActivity

class AboutActivityItemClick(private val activity: AboutActivity) : SaveResultCallback() {
    override fun onAction() {
        // Passes the about activity to the inherited launch on each action.
        launch(activity)
    }
}

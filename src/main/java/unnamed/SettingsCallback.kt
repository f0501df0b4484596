package unnamed

import com.garlevan.textonphoto.ui.activity.SettingsActivity

class SettingsCallback(private val activity: SettingsActivity) : SaveResultCallback() {
    /**
     * Success, failure and cancel all close the settings screen.
     */
    override fun onSuccess() {
        activity.finish()
    }

    override fun onFailure() {
        activity.finish()
    }

    override fun onCancel() {
        activity.finish()
    }
}

/*
 * Shows the app list dialog on the About screen once the ad flow completes.
 */
package unnamed

import com.garlevan.textonphoto.ui.activity.AboutActivity

class AboutActivityAdCallback(private val activity: AboutActivity) : SaveResultCallback() {
    override fun onComplete() {
        ViewHelper.showAppListDialog(activity)
    }
}

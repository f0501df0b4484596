/*
 * When the task finishes, it shows the app list dialog over the feedback activity.
 */
package unnamed

import com.garlevan.textonphoto.ui.activity.FeedbackActivity

class FeedbackAction(val activity: FeedbackActivity) : BaseTask() {
    public override fun onFinished() {
        ViewHelper.showAppListDialog(this.activity)
    }
}

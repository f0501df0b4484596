/*
 * On click, plays the click animation on the view, then posts an ActivityRunnable with argument 3
 * to FeedbackActivity's main handler, delayed by 1000 ms.
 */
package unnamed

import android.view.View
import com.garlevan.textonphoto.ui.activity.FeedbackActivity

class FeedbackClickListener(val activity: FeedbackActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        FontUtils.animateClick(view, activity)
        FeedbackActivity.mainHandler.postDelayed(
            ActivityRunnable(activity, 3), 1000
        )
    }
}

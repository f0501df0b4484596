package unnamed

import android.app.Activity
import com.iamdeveloper.textonphoto.R

/** Leaving a screen the way the app's back navigation does. */
object ActivityHelper {
    @JvmStatic
    fun goBack(activity: Activity) {
        activity.finish()
        // Called right after finish, so leaving uses these animations instead of the default ones.
        activity.overridePendingTransition(R.anim.nothing, R.anim.trans_right_out)
    }
}

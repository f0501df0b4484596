/*
 * Picks the next screen from a stored agreement flag. A user who has not confirmed the agreement
 * is sent to WelcomeActivity at once. Otherwise an AdLoadSetup step for the activity is posted to
 * LanguagesActivity's main handler to run 3000 ms later.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.garlevan.textonphoto.ui.activity.LanguagesActivity
import com.garlevan.textonphoto.ui.activity.WelcomeActivity
import kotlin.jvm.internal.Lambda

class AgreementCheckLambda(val activity: BaseActivity) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // SharedPrefsStore.context must be set before this runs, otherwise !! throws. The file is
        // named after SharedPrefsStore's canonical class name.
        val prefs: SharedPreferences = SharedPrefsStore.context!!.getSharedPreferences(
                SharedPrefsStore::class.java.canonicalName, Context.MODE_PRIVATE)
        // A missing key reads as false, so with no stored value the user goes to WelcomeActivity.
        val agreed = prefs.getBoolean("KEY_USER_CONFIRM_AGREEMENT", false)
        if (!agreed) {
            val context: Context = activity
            val intent: Intent = Intent(context, WelcomeActivity::class.java)
            context.startActivity(intent)
        } else {
            LanguagesActivity.mainHandler.postDelayed(
                    AdLoadSetup(activity, 2), 3000
            )
        }
    }

}

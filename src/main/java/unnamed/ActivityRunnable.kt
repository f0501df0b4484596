/*
 * Runs one of three activity-specific steps, picked by tag, when posted as a Runnable. The
 * activity must match the tag: 0 expects a PermissionsActivity, 3 a FeedbackActivity, and any
 * other value a SettingsActivity. Each branch casts the activity, so a mismatch throws
 * ClassCastException.
 */
package unnamed

import android.content.Intent
import com.garlevan.textonphoto.ui.activity.FeedbackActivity
import com.garlevan.textonphoto.ui.activity.MainActivity
import com.garlevan.textonphoto.ui.activity.PermissionsActivity
import com.garlevan.textonphoto.ui.activity.SettingsActivity
import com.garlevan.textonphoto.ui.activity.SettingsBackAction
import com.garlevan.textonphoto.ui.activity.SettingsCloseAction

class ActivityRunnable(val activity: BaseActivity, val tag: Int) : Runnable{
   override fun run(){
         when (tag) {
            0 -> {
               var permissionsActivity = activity as PermissionsActivity
               // The !! throws if getLaunchHelper() returns null. The launch is reported complete
               // before MainActivity starts and this activity finishes.
               permissionsActivity.getLaunchHelper()!!.onLaunchComplete()
               permissionsActivity.startActivity(Intent(permissionsActivity, MainActivity::class.java))
               permissionsActivity.finish()
            }
            3 -> {
               val feedbackActivity = activity as FeedbackActivity
               feedbackActivity.adManager.requestAd(feedbackActivity, FeedbackAction(feedbackActivity))
            }
            else -> {
               var settingsActivity = activity as SettingsActivity
               // Flavor "fan", in any letter case, shows an interstitial that ends in
               // SettingsCloseAction. Every other flavor requests an ad that ends in
               // SettingsBackAction.
               if (AdConfig.flavor.equals("fan", ignoreCase = true)) {
                  settingsActivity.loadAdLoader().showInterstitial(settingsActivity, true, SettingsCloseAction(settingsActivity))
               } else {
                  settingsActivity.loadAdLoader().requestAd(settingsActivity, SettingsBackAction(settingsActivity))
               }
            }
         }
   }
}

/*
 * Runnable that acts on one activity, chosen by actionId. With id 2 it loads an in-app ad into a
 * SettingsActivity's nativeAdView. Any other id leaves a WelcomeActivity for MainActivity.
 */
package unnamed

import android.content.Intent
import com.garlevan.textonphoto.ui.activity.MainActivity
import com.garlevan.textonphoto.ui.activity.SettingsActivity
import com.garlevan.textonphoto.ui.activity.WelcomeActivity

internal class DeferredAction(
    private val target: Any,
    private val actionId: Int
) : Runnable {

    override fun run() {
        // target must be of the type its id expects, or the cast throws ClassCastException; for
        // example, id 2 with a WelcomeActivity fails.
        when (actionId) {
            2 -> showInAppAd(target as SettingsActivity)
            else -> navigateToMain(target as WelcomeActivity)
        }
    }

    private fun showInAppAd(instance: SettingsActivity) {
        instance.nativeAdView.value.loadAd(
            InAppAdConfig(AppConstants.appDomain, AppConstants.privacyUrl, AppConstants.termsUrl, AppConstants.supportEmail, "android/inappad/textonphoto"),
            InAppAdCallback(instance)
        )
    }

    private fun navigateToMain(instance: WelcomeActivity) {
        instance.startButton.value.hideProgress()
        instance.startActivity(Intent(instance, MainActivity::class.java))
        // Finishing removes the welcome screen, so Back from MainActivity does not return to it.
        instance.finish()
    }
}

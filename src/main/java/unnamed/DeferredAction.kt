package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.RelativeLayout
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.garlevan.textonphoto.ui.activity.MainActivity
import com.garlevan.textonphoto.ui.activity.SettingsActivity
import com.garlevan.textonphoto.ui.activity.WelcomeActivity

/**
 * actionId picks the routine and the type target must have. Any id other than 0, 1 or 2 treats
 * target as WelcomeActivity, and a mismatched target throws ClassCastException.
 */
internal class DeferredAction(
    private val target: Any,
    private val actionId: Int
) : Runnable {

    override fun run() {
        when (actionId) {
            0 -> invokeProxyNotification(target as FirebaseMessaging)
            1 -> showWebView(target as TestSuiteActivity)
            2 -> showInAppAd(target as SettingsActivity)
            else -> navigateToMain(target as WelcomeActivity)
        }
    }

    private fun invokeProxyNotification(instance: FirebaseMessaging) {
        val context: Context = instance.context
        val appContext = context.applicationContext ?: context
        // Runs only while the initialized flag is absent or false in the private prefs file.
        if (!appContext.getSharedPreferences("com.google.firebase.messaging", 0)
                .getBoolean("proxy_notification_initialized", false)
        ) {
            // Delegation defaults to true unless the manifest meta-data sets the key, including
            // when the package lookup fails.
            val shouldProxy = try {
                val appContext = context.applicationContext
                val packageManager = appContext.packageManager
                if (packageManager != null) {
                    val info = packageManager.getApplicationInfo(appContext.packageName, PackageManager.GET_META_DATA)
                    if (info != null) {
                        val metadata = info.metaData
                        if (metadata != null && metadata.containsKey("firebase_messaging_notification_delegation_enabled")) {
                            info.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                        } else {
                            true
                        }
                    } else {
                        true
                    }
                } else {
                    true
                }
            } catch (ex: PackageManager.NameNotFoundException) {
                true
            }
            // Before Android Q no initializer runs.
            if (!PlatformVersion.isAtLeastQ()) {
                Tasks.forResult<Void>(null)
            } else {
                val deferred = TaskCompletionSource<Void>()
                // The initializer runs on this thread before the task is taken.
                ProxyNotificationInitializer(context, shouldProxy, deferred).run()
                deferred.task
            }
        }
    }

    private fun showWebView(instance: TestSuiteActivity) {
        // The swap happens only while c has no parent, so a repeat run does not add it twice,
        // which addView would reject.
        if (instance.mWebViewWrapper.c.parent == null) {
            instance.mContainer.removeView(instance.mWebViewWrapper.b_5)
            // -1 is MATCH_PARENT for both width and height.
            instance.mContainer.addView(instance.mWebViewWrapper.c, RelativeLayout.LayoutParams(-1, -1))
            instance.mWebViewWrapper.a()
        }
    }

    private fun showInAppAd(instance: SettingsActivity) {
        instance.nativeAdView.value.c(
            InAppAdConfig(AppConstants.appDomain, AppConstants.privacyUrl, AppConstants.termsUrl, AppConstants.supportEmail, "android/inappad/textonphoto"),
            InAppAdCallback(instance)
        )
    }

    private fun navigateToMain(instance: WelcomeActivity) {
        instance.tappableButton.value.hideProgress()
        instance.startActivity(Intent(instance, MainActivity::class.java))
        // Finishing removes the welcome screen, so Back from MainActivity does not return to it.
        instance.finish()
    }
}

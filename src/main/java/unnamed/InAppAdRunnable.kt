/*
 * Loads an in-app ad into the activity's native ad view when run, passing a config built from
 * AppConstants values plus a fixed path, and a BannerAdListener bound to the same activity.
 */
package unnamed

import com.garlevan.textonphoto.ui.activity.MainActivity

class InAppAdRunnable(private val activity: MainActivity) : Runnable {
        /**
         * Forces the lazy view on first run.
         */
        override fun run() {
            // Each run calls loadAd again on the same view with a fresh config and listener.
            activity.nativeAdView.value
                .loadAd(
                    InAppAdConfig(
                        AppConstants.appDomain,
                        AppConstants.privacyUrl,
                        AppConstants.termsUrl,
                        AppConstants.supportEmail,
                        "android/inappad/textonphoto"
                    ), BannerAdListener(activity)
                )
        }
    }

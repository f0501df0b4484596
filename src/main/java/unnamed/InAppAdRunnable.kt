package unnamed

import com.easyappsofficial.inapp.view.InAppNativeAdView
import com.garlevan.textonphoto.ui.activity.MainActivity

class InAppAdRunnable(private val activity: MainActivity) : Runnable {
        /**
         * Forces the lazy view on first run; it must be an InAppNativeAdView or the cast throws.
         */
        override fun run() {
            (activity.nativeAdViewLazy.value as InAppNativeAdView)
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

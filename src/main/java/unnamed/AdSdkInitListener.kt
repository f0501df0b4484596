package unnamed

import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/**
 * Told when an ad SDK has started: the loader is ready, and then loads what it was asked to load
 * at once.
 */
class AdSdkInitListener(val adLoader: AdLoader) : InitCallback, AppLovinSdk.SdkInitializationListener {
    override fun onInitFinished() {
        ResetCallbackAction(adLoader).invoke()
    }

    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        onInitFinished()
    }
}

typealias IronSourceInitListener = AdSdkInitListener
typealias MaxInitListener = AdSdkInitListener
typealias AdMobInitListener = AdSdkInitListener
typealias FanInitListener = AdSdkInitListener
typealias NetworkEventListener = UnityAdsInitListener

/** Passes AdMob's start to the AdMob manager's listener. */
class AdMobInitCompleteListener(val adManager: AdManager) : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        adManager.initListener?.onInitFinished()
    }
}

/** Passes Audience Network's start to the manager's listener. */
class FanInitCallback(val adManager: FacebookAdManager) {
    fun onInitialized() {
        adManager.initListener?.onInitFinished()
    }
}

/** Audience Network's init listener, handing the result to a FanInitCallback. */
class FanInitAdapter(val callback: FanInitCallback) : AudienceNetworkAds.InitListener {
    override fun onInitialized(result: AudienceNetworkAds.InitResult) {
        callback.onInitialized()
    }
}

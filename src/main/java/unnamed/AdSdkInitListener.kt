package unnamed

import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.facebook.ads.AudienceNetworkAds

/**
 * Told when an ad SDK has started: the loader is ready, and then loads what it was asked to load
 * at once.
 */
class AdSdkInitListener(val adLoader: AdLoader) : InitCallback, AppLovinSdk.SdkInitializationListener {
    override fun onInitFinished() {
        // Each start makes a new ResetCallbackAction for the loader and runs it at once.
        ResetCallbackAction(adLoader).invoke()
    }

    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        // AppLovin's start is handled like any other SDK's; the configuration is not read.
        onInitFinished()
    }
}

/** Passes Audience Network's start to the manager's listener. */
class FanInitCallback(val adManager: FacebookAdManager) {
    fun onInitialized() {
        // With no initListener set, Audience Network's start is dropped.
        adManager.initListener?.onInitFinished()
    }
}

/** Audience Network's init listener, handing the result to a FanInitCallback. */
class FanInitAdapter(val callback: FanInitCallback) : AudienceNetworkAds.InitListener {
    override fun onInitialized(result: AudienceNetworkAds.InitResult) {
        // The result is passed on whether or not the start succeeded.
        callback.onInitialized()
    }
}

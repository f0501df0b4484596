/*
 * Adapts the IronSource mediation SDK to the app's own listener interfaces. Load calls check that
 * a placement name is set, register a wrapper listener with the global IronSource object and start
 * a load. Each wrapper forwards SDK callbacks to the app listener, turning IronSourceError into
 * its message text. Because the SDK holds one listener per ad type, each load call replaces the
 * wrapper registered by the previous one. Completion of SDK initialization reaches the app through
 * initListener.
 */
package unnamed

import android.app.Activity
import com.iamdeveloper.textonphoto.R
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.BannerListener
import com.ironsource.mediationsdk.sdk.InitializationListener
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.ironsource.mediationsdk.sdk.OfferwallListener
import com.ironsource.mediationsdk.sdk.RewardedVideoListener
import java.util.ArrayList

class IronSourceAdManager(val activity: Activity) :
    InitializationListener {
    /**
     * The placement names start with default values; setting one to null, blank or the text "null"
     * makes the matching load call throw.
     */
    var bannerPlacementName: String? = "DefaultBanner"
    var interstitialPlacementName: String? = "DefaultInterstitial"
    var autoLoad = false
    var bannerSize: ISBannerSize = ISBannerSize.BANNER
    var rewardedPlacementName: String? = "DefaultRewardedVideo"
    var initListener: InitCallback? = null
    var appKey: String? = null
    /**
     * Built with this manager as its argument when the manager is constructed.
     */
    val listenerBridge: AdEventRouter = AdEventRouter(this)
    var initialized = false
    val adUnits: ArrayList<IronSource.AD_UNIT> =
        ArrayList<IronSource.AD_UNIT>()
    var bannerLayout: IronSourceBannerLayout? = null
    var placementName: String? = null
    var advertiserId: String? = null
    var adaptersDebug = false
    var validateIntegration = false
    var impressionDataListener: ImpressionDataListener? = null

    /**
     * Forwards to initListener only if one has been set; otherwise the event is dropped.
     */
    override fun onInitializationComplete() {
        initListener?.onInitFinished()
    }

    /**
     * Throws IllegalStateException before any SDK call when the interstitial placement name is
     * missing.
     */
    fun loadInterstitial(listener: InterstitialEventListener) {
        if (interstitialPlacementName.isNullOrBlank() || interstitialPlacementName.equals("null", ignoreCase = true)) {
            throw IllegalStateException("The ad placementName must be set on interstitial ad before loadAd is called.")
        }
        // When an interstitial is already ready, neither a listener is registered nor a load
        // started, so the given listener receives no callback from this call.
        if (!IronSource.isInterstitialReady()) {
            IronSource.setInterstitialListener(IronSourceInterstitialListener(listener))
            IronSource.loadInterstitial()
        }
    }

    /**
     * Throws IllegalStateException before any SDK call when the rewarded placement name is
     * missing.
     */
    fun loadRewardedVideo(listener: RewardedAdListener) {
        if (rewardedPlacementName.isNullOrBlank() || rewardedPlacementName.equals("null", ignoreCase = true)) {
            throw IllegalStateException("The ad placement tag must be set on rewarded video ad before loadAd is called.")
        }
        if (!IronSource.isRewardedVideoAvailable()) {
            IronSource.setRewardedVideoListener(IronSourceRewardedVideoListener(listener))
            IronSource.loadRewardedVideo()
        } else {
            listener.onRewardedVideoAdShowFailed(
                activity.resources.getString(R.string.ironsource_no_reward_found)
            )
        }
    }

    /**
     * Inner class so it can reach the manager; a null listener turns every callback into a no-op.
     */
    inner class IronSourceInterstitialListener(val listener: InterstitialEventListener?) :
        InterstitialListener {
        override fun onInterstitialAdReady() {
            if (listener != null) listener.onInterstitialAdReady()
        }

        override fun onInterstitialAdLoadFailed(error: IronSourceError?) {
            if (listener != null) listener.onInterstitialAdLoadFailed("" + error!!.errorMessage)
        }

        override fun onInterstitialAdOpened() {
            if (listener != null) listener.onInterstitialAdOpened()
        }

        override fun onInterstitialAdShowFailed(error: IronSourceError?) {
            if (listener != null) listener.onInterstitialAdShowFailed("" + error!!.errorMessage)
        }

        override fun onInterstitialAdClicked() {
            if (listener != null) listener.onInterstitialAdClicked()
        }

        override fun onInterstitialAdShowSucceeded() {
            if (listener != null) listener.onInterstitialAdShowSucceeded()
        }

        /**
         * Starts the next interstitial load before telling the app the ad closed, so a later show
         * can find one ready.
         */
        override fun onInterstitialAdClosed() {
            IronSource.loadInterstitial()
            if (listener != null) listener.onInterstitialAdClosed()
        }

    }

    inner class IronSourceRewardedVideoListener(val listener: RewardedAdListener?) :
        RewardedVideoListener {
        override fun onRewardedVideoAdStarted() {
            if (listener != null) listener.onRewardedVideoAdStarted()
        }

        override fun onRewardedVideoAdEnded() {
            if (listener != null) listener.onRewardedVideoAdEnded()
        }

        /**
         * The SDK placement is ignored; the app always receives a RewardEvent with the same fixed
         * values, type "reward" and amount 10.
         */
        override fun onRewardedVideoAdRewarded(placement: Placement?) {
            if (listener != null) listener.onUserEarnedReward(
                RewardEvent(
                    0,
                    "",
                    true,
                    "reward",
                    10
                )
            )
        }

        override fun onRewardedVideoAdShowFailed(error: IronSourceError?) {
            if (listener != null) listener.onRewardedVideoAdShowFailed(error!!.errorMessage)
        }

        override fun onRewardedVideoAdOpened() {
            if (listener != null) listener.onRewardedVideoAdOpened()
        }

        override fun onRewardedVideoAdClosed() {
            if (listener != null) listener.onRewardedVideoAdClosed()
        }

        override fun onRewardedVideoAdClicked(placement: Placement?) {
            if (listener != null) listener.onRewardedVideoAdClicked()
        }

        /**
         * Forwards only that availability changed; the available flag itself is not passed on.
         */
        override fun onRewardedVideoAvailabilityChanged(available: Boolean) {
            if (listener != null) listener.onRewardedVideoAvailabilityChanged()
        }
    }

    /**
     * Forwards banner callbacks the same way, with error messages taken from IronSourceError.
     */
    inner class BannerAdListener(val listener: BannerEventListener?) :
        BannerListener {
        override fun onBannerAdLoaded() {
            if (listener != null) listener.onBannerAdLoaded()
        }

        override fun onBannerAdLoadFailed(error: IronSourceError?) {
            if (listener != null) listener.onBannerAdLoadFailed(error!!.errorMessage)
        }

        override fun onBannerAdClicked() {
            if (listener != null) listener.onBannerAdClicked()
        }

        override fun onBannerAdScreenPresented() {
            if (listener != null) listener.onBannerAdScreenPresented()
        }

        override fun onBannerAdScreenDismissed() {
            if (listener != null) listener.onBannerAdScreenDismissed()
        }

        override fun onBannerAdLeftApplication() {
            if (listener != null) listener.onBannerAdLeftApplication()
        }

    }

    /**
     * Offerwall listener whose callbacks do nothing.
     */
    val offerwallListener: OfferwallListener = object : OfferwallListener {
        override fun onOfferwallOpened() {
        }

        override fun onOfferwallShowFailed(ironSourceError: IronSourceError?) {
        }

        // Always returns false, whatever credits are reported.
        override fun onOfferwallAdCredited(credits: Int, totalCredits: Int, totalCreditsFlag: Boolean): Boolean {
            return false
        }

        override fun onGetOfferwallCreditsFailed(ironSourceError: IronSourceError?) {
        }

        override fun onOfferwallClosed() {
        }

        override fun onOfferwallAvailable(isAvailable: Boolean) {
        }
    }
}

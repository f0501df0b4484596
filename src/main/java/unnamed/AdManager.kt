/*
 * Wraps Google Mobile Ads loading for one activity. The caller sets ad unit IDs and listeners on
 * the public fields, then calls loadRewardedAd or loadInterstitialAd. Each load method first
 * requires its unit ID. If rewardedAd or interstitialAd still holds an ad, the method reports
 * onLoaded without sending a new request. Otherwise it builds a default AdRequest and loads the
 * configured ID, or a fixed ID in testMode, and the SDK callback stores the ad and notifies the
 * listener. In this class, only a failed interstitial load resets its field.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import java.util.Objects

class AdManager(
    activity: Activity
) {
    /**
     * The [Context] used to load ads.
     */
    @JvmField
    val context: Context

    /**
     * When set, the sample ad unit IDs are loaded instead of the configured ones.
     */
    @JvmField
    var testMode = false

    /**
     * Set to AdSize.BANNER in init.
     */
    @JvmField
    var adSize: AdSize

    @JvmField
    var bannerAd: AdView? = null

    /**
     * The loaded [InterstitialAd], if any.
     */
    @JvmField
    var interstitialAd: InterstitialAd? = null

    /**
     * The loaded [RewardedAd], if any.
     */
    @JvmField
    var rewardedAd: RewardedAd? = null
    @JvmField
    var rewardedAdUnitId: String? = null
    @JvmField
    var bannerAdUnitId: String? = null
    @JvmField
    var interstitialAdUnitId: String? = null
    @JvmField
    var bannerListener: BannerListener? = null
    @JvmField
    var testDeviceIds: List<String>? = null
    @JvmField
    var rewardedAdUnitIdValue: String? = null
    @JvmField
    var interstitialListener: AdCallback? = null
    @JvmField
    var rewardedListener: RewardListener? = null
    @JvmField
    var initListener: InitCallback? = null
    @JvmField
    var nativeAdUnitId: String? = null
    @JvmField
    var nativeTemplate: AdMobNativeTemplate? = null
    @JvmField
    var consentListener: SaveResultCallback? = null
    @JvmField
    var nativeListener: SaveResultCallback? = null

    companion object {
        @JvmField
        val VERSION: Int = 0

        /**
         * Starts the Mobile Ads SDK once for the whole app.
         */
        @JvmStatic
        fun initialize(context: Context) {
            MobileAds.initialize(context)
        }
    }

    /**
     * Loads a rewarded ad.
     *
     * The rewarded ad unit ID must be set before this method is called.
     */
    fun loadRewardedAd() {
        // check throws IllegalStateException when rewardedAdUnitIdValue is null or empty. That is
        // the same field used as the real unit ID below.
        check(!(TextUtils.isEmpty(rewardedAdUnitIdValue))) { "The ad unit ID must be set on RewardedVideoUnitId before loadAd is called." }
        // An ad held from an earlier load is reported as loaded again instead of being replaced,
        // so repeated calls cost no request.
        if (rewardedAd != null) {
            rewardedListener?.onLoaded()
            return
        }
        val adRequest = AdRequest.Builder().build()

        val adRequest2: RewardedAdLoadCallback =
            object : RewardedAdLoadCallback() {

                override fun onAdFailedToLoad(p0: LoadAdError) {
                    super.onAdFailedToLoad(p0)
                    // Failure passes the SDK's message to the listener. rewardedAd stays null
                    // here, because a non-null ad returned early above.
                    rewardedListener?.onFailed(p0.message)
                    p0.message
                }

                override fun onAdLoaded(p0: RewardedAd) {
                    super.onAdLoaded(p0)
                    // The ad is stored before notifying, so the listener can read it from
                    // rewardedAd inside onLoaded.
                    rewardedAd = p0
                    rewardedListener?.onLoaded()

                    Objects.toString(p0)
                }
            }
        // With testMode true this fixed ID is kept. Otherwise the configured value is used, which
        // the check above guarantees is non-empty.
        var adUnitId = "ca-app-pub-3940256099942544/5224354917"
        if (!testMode) {
            adUnitId = rewardedAdUnitIdValue.toString()
        }
        // Loading is asynchronous: this call returns at once and the result arrives through the
        // callback above.
        RewardedAd.load(context, adUnitId, adRequest, adRequest2)
    }

    /**
     * Loads an interstitial ad.
     *
     * The interstitial ad unit ID must be set before this method is called.
     */
    fun loadInterstitialAd() {
        // Throws IllegalStateException when interstitialAdUnitId is null or empty.
        check(!(TextUtils.isEmpty(interstitialAdUnitId))) { "The ad unit ID must be set on InterstitialAd before loadAd is called." }
        if (interstitialAd != null) {
            interstitialListener?.onLoaded()
            return
        }
        val adRequest = AdRequest.Builder().build()

        val adRequest2: InterstitialAdLoadCallback =
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(p0: LoadAdError) {
                    super.onAdFailedToLoad(p0)

                    // The field is cleared so the next loadInterstitialAd call sends a new request
                    // instead of taking the early-return path.
                    interstitialAd = null
                    if (interstitialListener != null) {
                        p0.message
                        // Unlike the rewarded path, this listener gets no error text.
                        interstitialListener?.onFailed()
                    }
                    VERSION
                    p0.message
                }

                override fun onAdLoaded(p0: InterstitialAd) {
                    super.onAdLoaded(p0)

                    interstitialAd = p0
                    interstitialListener?.onLoaded()


                    // Full-screen events for this ad go to an InterstitialCallback bound to this
                    // manager.
                    interstitialAd?.fullScreenContentCallback = InterstitialCallback(this@AdManager)
                    VERSION

                }

            }

        var adUnitId = "ca-app-pub-3940256099942544/1033173712"
        if (!testMode) {
            adUnitId = interstitialAdUnitId.toString()
        }
        InterstitialAd.load(context, adUnitId, adRequest, adRequest2)
    }

    init {
        // The activity is kept as the Context for every load request.
        context = activity
        Handler(Looper.getMainLooper())
        adSize = AdSize.BANNER
    }
}

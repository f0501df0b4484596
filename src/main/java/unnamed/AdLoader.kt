/*
 * Starts one ad network's SDK when an AdLoader is built, choosing it by a case-insensitive match
 * on AdConfig.network ("ironsource", "max", "unity", "admob" or "fan"), and then loads and shows
 * banners, native ads, interstitials and rewarded ads through that same SDK. Every load method
 * branches on the same string, so only the manager for the chosen network is ever created and the
 * others stay null. Timed waits run as Runnables on mainHandler that re-post themselves until
 * adState, bannerState or interstitialState settles. The nested callback classes turn each SDK's
 * show, close and error events into SaveResultCallback's onAdClosed and onAdFailed.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkUtils
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.internal.consent_sdk.zzk
import com.iamdeveloper.textonphoto.R
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.integration.IntegrationHelper
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import kotlin.collections.arrayListOf
import kotlin.jvm.internal.Ref

/**
 * Holds per-network ad managers and load states for one BaseActivity. When AdConfig.enabled is
 * false the constructor leaves every state at NONE, starts no SDK and calls onInitFinished at
 * once. When it is true, adState becomes WAITING and the chosen SDK is started. A network string
 * that matches no branch starts nothing, leaves adState at WAITING and calls no callback.
 */
class AdLoader(
    val activity: BaseActivity,
    val autoLoad: Boolean,
    val showOnInit: Boolean,
    val onInitFinished: (() -> Unit)?
) {
    /**
     * Bound to the main looper, so every poll task posted here runs on the UI thread and may touch
     * views.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * NONE means ads are off, WAITING means an SDK start is in progress. preload only loads an
     * interstitial once this reads DONE.
     */
    var adState = AdLoadState.NONE
    /**
     * showInterstitial's poll reads this value. NONE or FAILED ends with onAdFailed, DONE posts
     * the show action, and any other value re-checks every 100 ms.
     */
    var bannerState = AdLoadState.NONE
    var interstitialState = AdLoadState.NONE
    /**
     * At most one of these three managers is set, the one for AdConfig.network. Every ?. call on
     * the other two is a no-op.
     */
    var ironSourceAd: IronSourceAdManager? = null
    var adMobAd: AdManager? = null
    var facebookAd: FacebookAdManager? = null
    var nativeAd: MaxAd? = null
    var interstitialAd: MaxInterstitialAd? = null
    var rewardedAd: MaxRewardedAd? = null
    var nativeAdLoader: MaxNativeAdLoader? = null
    lateinit var consentInfo: zzk
    var callback: AdListenerBase? = null

    /**
     * Set by showInterstitial's poll to itself each time it runs.
     */
    var pollRunnable: Runnable? = null
    /**
     * Set by requestAd. It gets onAdFailed when the device is offline or rewarded ads cannot be
     * requested.
     */
    var loadCallback: BaseTask? = null
    var adRequest: AdRequestConfig? = null
    var revenue: Double = 0.0
    var retryAttempt = 0.0

    /**
     * All three states are reset to NONE before the network check, so the disabled path ends with
     * everything NONE.
     */
    init {
        adState = AdLoadState.NONE
        bannerState = adState
        interstitialState = adState

        if (AdConfig.enabled) {
            adState = AdLoadState.WAITING
            when {
                // Builds and configures an IronSourceAdManager, checks its app key, and only then
                // calls the IronSource static setup and init.
                AdConfig.network.equals("ironsource", true) -> {
                    // Fixed at BANNER, so the when below always picks ISBannerSize.BANNER. The
                    // other arms only matter if this value changes.
                    val bannerSize = IronSourceBannerSize.BANNER
                    // Each requested unit is mapped to its IronSource.AD_UNIT and appended to
                    // adManager.adUnits. That list is later spread into IronSource.init, so a unit
                    // missing here is never initialised.
                    val requestedUnits = arrayListOf(
                        IronSourceAdUnit.BANNER,
                        IronSourceAdUnit.OFFERWALL,
                        IronSourceAdUnit.INTERSTITIAL,
                        IronSourceAdUnit.REWARDED_VIDEO
                    )
                    val initListener = AdSdkInitListener(this)
                    val adManager = IronSourceAdManager(activity).apply {
                        appKey = AdConfig.appKey
                        bannerPlacementName = AdConfig.bannerPlacement
                        interstitialPlacementName = AdConfig.interstitialPlacement
                        rewardedPlacementName = AdConfig.rewardedPlacement
                    }
                    when (bannerSize) {
                        IronSourceBannerSize.BANNER -> adManager.bannerSize = ISBannerSize.BANNER
                        IronSourceBannerSize.SMART -> adManager.bannerSize = ISBannerSize.SMART
                        IronSourceBannerSize.RECTANGLE -> adManager.bannerSize = ISBannerSize.RECTANGLE
                        IronSourceBannerSize.LARGE -> adManager.bannerSize = ISBannerSize.LARGE
                        else -> {}
                    }
                    adManager.adaptersDebug = false
                    adManager.validateIntegration = false
                    val units = adManager.adUnits
                    if (requestedUnits.isNotEmpty()) {
                        for (unit in requestedUnits) {
                            when (unit) {
                                IronSourceAdUnit.BANNER -> units.add(IronSource.AD_UNIT.BANNER)
                                IronSourceAdUnit.INTERSTITIAL -> units.add(IronSource.AD_UNIT.INTERSTITIAL)
                                IronSourceAdUnit.REWARDED_VIDEO -> units.add(IronSource.AD_UNIT.REWARDED_VIDEO)
                                IronSourceAdUnit.OFFERWALL -> units.add(IronSource.AD_UNIT.OFFERWALL)
                                else -> {}
                            }
                        }
                    }
                    adManager.initListener = initListener
                    val appKey = adManager.appKey
                    // Null, empty, blank, or the literal text "null" in any letter case all throw
                    // before any IronSource call. For example "  " fails isBlank and "NULL" fails
                    // the equals check.
                    if (appKey == null || TextUtils.isEmpty(appKey) || appKey.isEmpty() || appKey.isBlank()
                        || appKey.equals("null", true)
                    ) {
                        throw IllegalStateException("The ad app key must be set on initialization SDK before load ads is called.")
                    }
                    // Metadata, network tracking, listeners and user id are all set before
                    // IronSource.init, so they are in place when the SDK starts.
                    IronSource.setMetaData("Facebook_IS_CacheFlag", "IMAGE")
                    val sdkActivity = adManager.activity
                    adManager.advertiserId = IronSource.getAdvertiserId(sdkActivity)
                    IronSource.shouldTrackNetworkState(sdkActivity, true)
                    IronSource.setAdaptersDebug(adManager.adaptersDebug)
                    IronSource.setOfferwallListener(adManager.offerwallListener)
                    IronSource.addImpressionDataListener(adManager.impressionDataListener)
                    // The user id is only set when the advertiser id came back non-null.
                    adManager.advertiserId?.let { IronSource.setUserId(it) }
                    // adManager itself is passed as the listener argument, followed by every unit
                    // collected above.
                    IronSource.init(sdkActivity, adManager.appKey, adManager, *adManager.adUnits.toTypedArray())
                    if (adManager.validateIntegration) {
                        IntegrationHelper.validateIntegration(sdkActivity)
                    }
                    // Assigned only after init returns, so an app-key exception leaves
                    // ironSourceAd null.
                    ironSourceAd = adManager
                }
                AdConfig.network.equals("max", true) -> {
                    // The mediation provider is set on the same SDK instance before initializeSdk,
                    // so it applies to this start.
                    AppLovinSdk.getInstance(activity).setMediationProvider("max")
                    AppLovinSdk.getInstance(activity).initializeSdk(AdSdkInitListener(this))
                }
                AdConfig.network.equals("unity", true) -> {
                    // UnityAds.initialize gets the application context rather than the activity,
                    // with test mode false. UnityAdsInitListener receives this loader.
                    UnityAds.initialize(activity.applicationContext, AdConfig.unityGameId, false, UnityAdsInitListener(this))
                }
                AdConfig.network.equals("admob", true) -> {
                    var adSize = AdSize.BANNER
                    val testDeviceIds = listOf("B3EEABB8EE11C2BE770B684D95219ECB")
                    val bannerUnitId = AdConfig.admobBanner
                    val nativeUnitId = AdConfig.admobNative
                    val interstitialUnitId = AdConfig.admobInterstitial
                    val rewardedUnitId = AdConfig.admobRewarded
                    // Fixed at BANNER, so adSize always ends up as AdSize.BANNER.
                    val selectedSize = AdMobBannerSize.BANNER
                    adSize = when (selectedSize) {
                        AdMobBannerSize.BANNER -> AdSize.BANNER
                        AdMobBannerSize.LARGE_BANNER -> AdSize.LARGE_BANNER
                        AdMobBannerSize.FULL_BANNER -> AdSize.FULL_BANNER
                        AdMobBannerSize.MEDIUM_RECTANGLE -> AdSize.MEDIUM_RECTANGLE
                        AdMobBannerSize.LEADERBOARD -> AdSize.LEADERBOARD
                        AdMobBannerSize.WIDE_SKYSCRAPER -> AdSize.WIDE_SKYSCRAPER
                        AdMobBannerSize.FLUID -> AdSize.FLUID
                        AdMobBannerSize.INVALID -> AdSize.INVALID
                        AdMobBannerSize.SEARCH -> AdSize.SEARCH
                    }
                    val nativeStyles = TemplateStyle()
                    ColorDrawable(Color.parseColor("#C8ffffff"))
                    val initListener = AdSdkInitListener(this)
                    val adManager = AdManager(activity)
                    // With testMode false the test-device block below is skipped. When true and
                    // the id list is non-null, the ids go into the global RequestConfiguration
                    // before MobileAds.initialize.
                    adManager.testMode = false
                    adManager.testDeviceIds = testDeviceIds
                    adManager.initListener = initListener
                    adManager.bannerListener = ConsentStatusListener(this)
                    adManager.adSize = adSize
                    adManager.bannerAdUnitId = bannerUnitId
                    adManager.interstitialAdUnitId = interstitialUnitId
                    adManager.rewardedAdUnitIdValue = rewardedUnitId
                    adManager.nativeAdUnitId = nativeUnitId
                    if (adManager.testMode) {
                        val deviceIds = adManager.testDeviceIds
                        if (deviceIds != null) {
                            val configuration = RequestConfiguration.Builder().setTestDeviceIds(deviceIds)
                                .build()
                            MobileAds.setRequestConfiguration(configuration)
                        }
                    }
                    // InitCompleteListener is handed the fully configured manager, so the unit ids
                    // and listeners above are already set when initialization completes.
                    MobileAds.initialize(adManager.context, InitCompleteListener(adManager))
                    adMobAd = adManager
                }
                AdConfig.network.equals("fan", true) -> {
                    val bannerUnitId = AdConfig.fanBanner
                    val interstitialUnitId = AdConfig.fanInterstitial
                    val rewardedUnitId = AdConfig.fanRewarded
                    val templateStyle = TemplateStyle()
                    // The style gives the native template a dark background, 25-unit text and a
                    // bundled font loaded through FontCompat.
                    templateStyle.backgroundColor = Color.parseColor("#2B2B2B")
                    templateStyle.textSize = 25.0f
                    templateStyle.typeface = FontCompat.getFont(activity, R.font.coconnext_arabic_light)
                    val initListener = AdSdkInitListener(this)
                    val adManager = FacebookAdManager(activity)
                    adManager.bannerUnitId = bannerUnitId
                    adManager.nativeUnitId = bannerUnitId
                    adManager.interstitialUnitId = interstitialUnitId
                    adManager.rewardedVideoUnitId = rewardedUnitId
                    adManager.testMode = false
                    adManager.templateStyle = templateStyle
                    adManager.initListener = initListener
                    val initCallback = FanInitCallback(adManager)
                    // Audience Network is only initialized when it is not already. Otherwise no
                    // init listener is attached here, and initCallback is never invoked from this
                    // branch.
                    if (!AudienceNetworkAds.isInitialized(activity)) {
                        AudienceNetworkAds.buildInitSettings(activity).withInitListener(FanInitAdapter(initCallback))
                            .initialize()
                    }
                    facebookAd = adManager
                }
            }
        } else {
            // Ads are off: the init callback runs synchronously inside the constructor, before the
            // caller receives the object.
            adState = AdLoadState.NONE
            onInitFinished?.invoke()
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        var instance: AdLoader? = null
        /**
         * While true, requestAd and showInterstitial report onAdFailed straight away without
         * polling.
         */
        var initialized = false

        /** A loader for one screen; it loads an interstitial as soon as the ad SDK has started. */
        @JvmStatic
        fun create(activity: BaseActivity): AdLoader = AdLoader(activity, true, false, null)

        /** Loads the interstitial now when the ad SDK has already started. */
        @JvmStatic
        fun preload(adLoader: AdLoader) {
            if (adLoader.adState == AdLoadState.DONE) adLoader.loadInterstitial()
        }
        /**
         * Returns the shared loader, creating it under a lock on first use. Only the first call's
         * activity, autoLoad and onInitFinished take effect, and later arguments are ignored.
         * showOnInit is always false here.
         */
        fun getInstance(
            activity: BaseActivity,
            autoLoad: Boolean = false,
            onInitFinished: (() -> Unit)? = null
        ): AdLoader {
            return instance ?: synchronized(this) {
                instance ?: AdLoader(activity, autoLoad, false, onInitFinished).also {
                    instance = it
                }
            }
        }

        /**
         * Clears the layout and starts a native ad for the current network. For admob, max and fan
         * it then posts NativeAdPollTask, which waits for the result and falls back through
         * NativeAdFallback. Any other network, or disabled ads, calls listener.onFinished and
         * posts nothing.
         */
        @JvmStatic
        fun loadNativeAd(
            adLoader: AdLoader, context: Context, layout: FrameLayout,
            listener: AdListenerBase
        ) {
            // Fixed template position used for the AdMob native template.
            val templateType = Position.MEDIUM_BOTTOM
            layout.removeAllViews()
            // Native ads need both the global switch and the native switch. Either one off ends
            // with onFinished.
            if (AdConfig.enabled && AdConfig.nativeEnabled) {
                if (AdConfig.network.equals("admob", true)) {
                    adLoader.adMobAd?.let { adManager ->
                        val nativeListener = AdMobNativeListener(listener)
                        adManager.nativeListener = nativeListener
                        // An empty or null native unit id throws here, before any view is added.
                        if (TextUtils.isEmpty(adManager.nativeAdUnitId)) {
                            throw IllegalStateException("The ad unit ID must be set on Native Advanced Unit Id before loadAd is called.")
                        }
                        val unitId = if (adManager.testMode) "ca-app-pub-3940256099942544/2247696110"
                        else adManager.nativeAdUnitId.toString()
                        val nativeTemplate = AdMobNativeTemplate(context, templateType)
                        adManager.nativeTemplate = nativeTemplate
                        // The layout is cleared again so the template is its only child.
                        layout.removeAllViews()
                        layout.addView(nativeTemplate)
                        adManager.nativeTemplate?.setUnitId(unitId)
                        val template = adManager.nativeTemplate
                        template?.adListener = adManager.nativeListener
                        if (template != null) {
                            val builder = com.google.android.gms.ads.AdLoader.Builder(
                                template.context,
                                template.unitId.toString()
                            )
                            // The ad loader is built from the template's own context and unit id.
                            // The !! throws NullPointerException if the template has no
                            // adLoadedListener.
                            template.adLoader = builder.forNativeAd(template.adLoadedListener!!)
                                .withNativeAdOptions(
                                    NativeAdOptions.Builder()
                                        .setVideoOptions(VideoOptions.Builder().setStartMuted(false).build())
                                        .setRequestCustomMuteThisAd(false).build()
                                )
                                .withAdListener(template.AdEventListener())
                                .build()
                        }
                    }
                } else if (AdConfig.network.equals("max", true)) {
                    val activity = adLoader.activity
                    // A loading view is inflated with no parent and added at full width and 220 dp
                    // height (converted to pixels), so space is reserved while the MAX native ad
                    // loads.
                    val loadingView: View = LayoutInflater.from(activity).inflate(R.layout.gnt_loading_layout, null)
                    val height = Dimensions.dpToPx(220).toInt()
                    layout.addView(loadingView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height))
                    // Each call replaces nativeAdLoader, so destroy only releases the most recent
                    // one.
                    adLoader.nativeAdLoader = MaxNativeAdLoader(AdConfig.maxNative, activity).apply {
                        setRevenueListener(AdRevenueLogger(6))
                    }
                    adLoader.nativeAdLoader?.setNativeAdListener(MaxNativeListener(adLoader, listener, layout))
                } else {
                    // Any network other than fan reaches this point. It finishes immediately and
                    // returns, so no poll task is posted.
                    if (!AdConfig.network.equals("fan", true)) {
                        listener.onFinished()
                        return
                    }
                    adLoader.facebookAd?.let { adManager ->
                        val nativeListener = FanNativeListener(listener)
                        val nativeUnitId = adManager.nativeUnitId
                        // Same null, empty, blank and literal "null" checks as the other unit ids.
                        // Any of them throws before the template is created.
                        if (nativeUnitId == null || TextUtils.isEmpty(nativeUnitId) || nativeUnitId.isEmpty()
                            || nativeUnitId.isBlank() || nativeUnitId.equals("null", true)
                        ) {
                            throw IllegalStateException("The ad unit ID must be set on NativeUnitId before loadAd is called.")
                        }
                        val nativeTemplate = NativeAdTemplateView(adManager.context)
                        adManager.nativeAdTemplate = nativeTemplate
                        layout.removeAllViews()
                        layout.addView(nativeTemplate)
                        adManager.nativeAdTemplate?.let {
                            // The unit id is passed through formatPlacement with a template string
                            // before it reaches the view.
                            it.setAdUnitId(
                                adManager.formatPlacement(adManager.nativeUnitId.toString(), "IMG_16_9_APP_INSTALL#%1s")
                            )
                            it.setTemplateStyle(adManager.templateStyle)
                            it.adStyle = nativeListener
                        }
                    }
                }
                // Polls until the native ad is ready, falling back when it never arrives
                val fallback = NativeAdFallback(-1, adLoader, listener, 1)
                // A mutable int starting at 0, shared with the poll task so its count survives
                // each re-post.
                val retryCount = Ref.IntRef()
                adLoader.mainHandler.post(NativeAdPollTask(adLoader, fallback, listener, retryCount))
            } else {
                listener.onFinished()
            }
        }

        /**
         * Starts loading a rewarded ad on the current network. The stored callback is cleared
         * first, so no earlier listener receives events from this load. Nothing happens when ads
         * are disabled or the network matches no branch.
         */
        @JvmStatic
        fun loadRewardedAd(adLoader: AdLoader) {
            adLoader.callback = null
            if (AdConfig.enabled) {
                if (AdConfig.network.equals("ironsource", true)) {
                    // Like every branch here except unity, this does nothing when the network's
                    // manager is null.
                    adLoader.ironSourceAd?.loadRewardedVideo(RewardedLoadListener(adLoader))
                } else if (AdConfig.network.equals("max", true)) {
                    // A new MaxRewardedAd is fetched and its listener replaced on every call, so
                    // only the latest RewardedAdCallbacks gets events.
                    adLoader.rewardedAd = MaxRewardedAd.getInstance(AdConfig.maxRewarded, adLoader.activity)
                    adLoader.rewardedAd?.setListener(RewardedAdCallbacks(adLoader))
                    adLoader.rewardedAd?.loadAd()
                } else if (AdConfig.network.equals("unity", true)) {
                    // Unity loads by placement id. RewardedLoadListener gets this loader, as in
                    // the ironsource branch.
                    UnityAds.load(AdConfig.unityRewarded, RewardedLoadListener(adLoader))
                } else if (AdConfig.network.equals("admob", true)) {
                    // The listener is set before loadRewardedAd so it is in place for that load's
                    // events.
                    adLoader.adMobAd?.rewardedListener = AdMobRewardedListener(adLoader)
                    adLoader.adMobAd?.loadRewardedAd()
                } else if (AdConfig.network.equals("fan", true)) {
                    adLoader.facebookAd?.loadRewardedVideo(FanRewardedListener(adLoader))
                }
            }
        }
    }

    /**
     * Releases ad objects for ironSource, MAX and Audience Network only. AdMob and Unity views
     * created by loadBanner are not touched here.
     */
    fun destroy() {
        ironSourceAd?.bannerLayout?.let { IronSource.destroyBanner(it) }

        // The loaded MAX native ad is destroyed through its loader before the loader itself is
        // destroyed.
        nativeAd?.let { nativeAdLoader?.destroy(it) }
        nativeAdLoader?.destroy()

        facebookAd?.let {
            it.interstitialAd?.destroy()
            // Nulling after destroy means a second destroy call skips these objects.
            it.interstitialAd = null

            it.rewardedVideoAd?.destroy()
            it.rewardedVideoAd = null

            // Releases the template's icon and media views, unregisters its native ad from the
            // views, then destroys it.
            it.nativeAdTemplate?.run {
                iconView?.destroy()
                mediaView?.destroy()
                nativeAd?.unregisterView()
                nativeAd?.destroy()
            }
        }
    }

    /**
     * Requests a rewarded ad to show. Connectivity is checked with the loader's own activity, not
     * the parameter. When online and allowed, RewardedPollTask is posted with a RunnableDispatcher
     * that carries the given activity. When offline, only a non-null loadCallback hears
     * onAdFailed.
     */
    fun requestAd(activity: BaseActivity, loadCallback: BaseTask?) {
        this.loadCallback = loadCallback
        if (ConnectivityChecker(this.activity).isOnline()) {
            // Any of ads off, rewarded ads off or the companion initialized flag set fails at once
            // without polling.
            if (!AdConfig.enabled || !AdConfig.rewardedEnabled || initialized) {
                this.loadCallback?.onAdFailed()
                return
            }
            val showAction = RunnableDispatcher(5, this, activity)
            mainHandler.post(RewardedPollTask(this, showAction))
        } else if (this.loadCallback != null) {
            this.activity.getString(R.string.no_network_found_txt)
            this.loadCallback?.onAdFailed()
        }
    }

    /** Makes this screen's loader the one that getInstance hands out. */
    fun initialize() {
        // Replaces any earlier shared loader, whichever activity it belonged to.
        instance = this
    }

    /**
     * Forwards the activity pause to IronSource only when an ironSource manager exists. Calling it
     * from the activity's onPause keeps the SDK in step with the screen.
     */
    fun onPause() {
        ironSourceAd?.run { IronSource.onPause(activity) }
    }

    fun onResume() {
        ironSourceAd?.run { IronSource.onResume(activity) }
    }

    /**
     * Starts an interstitial load on the current network. The max branch builds a new
     * MaxInterstitialAd on every call, replacing the previous reference.
     */
    fun loadInterstitial() {
        if (AdConfig.network.equals("ironsource", true)) {
            ironSourceAd?.loadInterstitial(AdLoadListener(this))
        } else if (AdConfig.network.equals("max", true)) {
            interstitialAd = MaxInterstitialAd(AdConfig.maxInterstitial, activity)
            interstitialAd?.setListener(InterstitialRetryListener(this))
            interstitialAd?.loadAd()
        } else if (AdConfig.network.equals("unity", true)) {
            UnityAds.load(AdConfig.unityInterstitial, AdLoadListener(this))
        } else if (AdConfig.network.equals("admob", true)) {
            adMobAd?.interstitialListener = AdMobInterstitialListener(this)
            adMobAd?.loadInterstitialAd()
        } else if (AdConfig.network.equals("fan", true)) {
            facebookAd?.loadInterstitial(UnityAdsInitListener(this))
        }
    }

    /**
     * Shows an interstitial at most once every AdConfig.interstitialFrequency requests when showAd
     * is true. It then polls on mainHandler until the load state settles. Offline calls report
     * onNoNetwork, but only when callback is non-null.
     */
    fun showInterstitial(activity: Activity, showAd: Boolean, callback: SaveResultCallback?) {
        if (ConnectivityChecker(this.activity).isOnline()) {
            val prefs = AdPreferences(this.activity)
            // A counter that was never stored reads as 1.
            val count = prefs.preferences.getInt(prefs.counterKey, 1)
            // This check comes before the counter code, so requests made while ads are off do not
            // advance the counter.
            if (!AdConfig.enabled || !AdConfig.interstitialEnabled || initialized) {
                callback?.onAdFailed()
                return
            }
            // Only every n-th request shows an ad; the others just advance the counter
            if (showAd && count < AdConfig.interstitialFrequency) {
                val counterPrefs = AdPreferences(this.activity)
                val editor = counterPrefs.preferences.edit()
                editor.putInt(counterPrefs.counterKey, count + 1)
                editor.apply()
                callback?.onAdFailed()
                return
            }
            // Resets to 1 only once the frequency is reached. For example, showAd false with the
            // counter at 2 leaves it at 2 and still shows.
            if (count >= AdConfig.interstitialFrequency) {
                val counterPrefs = AdPreferences(this.activity)
                val editor = counterPrefs.preferences.edit()
                editor.putInt(counterPrefs.counterKey, 1)
                editor.apply()
            }
            // Built once and reused by the poll, which posts it only when the state reads DONE.
            val showAction = ShowInterstitialAction(this, activity, callback, 3)
            // Waits for the interstitial to finish loading before showing it
            mainHandler.post(object : Runnable {
                // Each run records itself in pollRunnable, then either ends the wait or re-posts
                // itself.
                override fun run() {
                    pollRunnable = this
                    val handler = mainHandler
                    when (bannerState) {
                        AdLoadState.NONE -> {
                            callback?.onAdFailed()
                            // removeCallbacks drops any pending copy of this Runnable, so the wait
                            // stops for good.
                            handler.removeCallbacks(this)
                        }
                        // The show action is posted once and the poll does not re-post, ending the
                        // wait.
                        AdLoadState.DONE -> handler.post(showAction)
                        AdLoadState.FAILED -> {
                            callback?.onAdFailed()
                            handler.removeCallbacks(this)
                        }
                        else -> handler.postDelayed(this, 100L)
                    }
                }
            })
        } else if (callback != null) {
            this.activity.getString(R.string.no_network_found_txt)
            callback.onNoNetwork()
        }
    }

    /**
     * Puts a fresh banner into adContainerView for the current network and starts loading it, with
     * BannerCallbacks reporting to listener. Offline calls go to onNoNetwork, and disabled banners
     * go to onFinished. The ironsource, admob and fan branches throw IllegalStateException when
     * their placement or unit id is missing.
     */
    fun loadBanner(adContainerView: FrameLayout, listener: AdListenerBase) {
        if (ConnectivityChecker(activity).isOnline()) {
            if (!AdConfig.enabled || !AdConfig.bannerEnabled) {
                listener.onFinished()
                return
            }

            if (AdConfig.network.equals("ironsource", true)) {
                // The container is cleared even when no ironSource manager exists, so the call can
                // leave it empty.
                adContainerView.removeAllViews()
                ironSourceAd?.let { adManager ->
                    val bannerCallback = BannerCallbacks(listener)
                    val placementName = adManager.bannerPlacementName
                    // Null, empty, blank or literal "null" placement names throw before a banner
                    // is created.
                    if (placementName == null || TextUtils.isEmpty(placementName) || placementName.isEmpty()
                        || placementName.isBlank() || placementName.equals("null", true)
                    ) {
                        throw IllegalStateException("The ad placement tag must be set on banner ad before loadAd is called.")
                    }
                    adManager.bannerLayout = IronSource.createBanner(adManager.activity, adManager.bannerSize)
                    // The listener is attached before the banner is added and loaded, so load
                    // events reach bannerCallback.
                    adManager.bannerLayout?.setBannerListener(adManager.BannerAdListener(bannerCallback))
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    ).also { params ->
                        adManager.bannerLayout?.let {
                            // Inserted at index 0, ahead of any other children, then loaded with
                            // the checked placement name.
                            adContainerView.addView(it, 0, params)
                            IronSource.loadBanner(it, adManager.bannerPlacementName)
                        }
                    }
                }
            } else if (AdConfig.network.equals("max", true)) {
                // A new MaxAdView is made on every call.
                val adView = MaxAdView(AdConfig.maxBanner, activity)
                adView.setListener(BannerCallbacks(listener))
                adView.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    AppLovinSdkUtils.dpToPx(activity, if (AppLovinSdkUtils.isTablet(activity)) 90 else 50)
                ).apply { gravity = Gravity.CENTER }

                adView.setBackgroundColor(Color.TRANSPARENT)
                adContainerView.removeAllViews()
                adContainerView.addView(adView)
                // Load the ad
                adView.loadAd()
            } else if (AdConfig.network.equals("unity", true)) {
                // A fixed 320 by 50 Unity banner using AdConfig.bannerPlacement.
                val bannerSize = UnityBannerSize(320, 50)
                val bannerView = BannerView(activity, AdConfig.bannerPlacement, bannerSize)

                // Set the layout parameters to match the parent's width and set the height to WRAP_CONTENT
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }

                bannerView.layoutParams = layoutParams

                // Remove all views from the container and add the banner view
                adContainerView.removeAllViews()
                adContainerView.addView(bannerView)
                // The listener is set after the view is added but before load, so load events are
                // still delivered.
                bannerView.setListener(BannerCallbacks(listener))

                // Load the banner ad
                bannerView.load()
            } else if (AdConfig.network.equals("admob", true)) {
                adMobAd?.let { adManager ->
                    val bannerCallback = BannerCallbacks(listener)
                    // An empty or null AdMob banner unit id throws before any view is created.
                    if (TextUtils.isEmpty(adManager.bannerAdUnitId)) {
                        throw IllegalStateException("The ad unit ID must be set on AdViewUnitId before loadAd is called.")
                    }
                    // A new AdView replaces adMobAd's previous bannerAd on every call.
                    adManager.bannerAd = AdView(adManager.context)
                    // In test mode a fixed unit id replaces the configured one.
                    val unitId = if (adManager.testMode) "ca-app-pub-3940256099942544/6300978111"
                    else adManager.bannerAdUnitId.toString()
                    adManager.bannerAd?.let { adView ->
                        adView.id = R.id.gnt_view_banner_id
                        adView.adUnitId = unitId
                        adView.setAdSize(adManager.adSize)

                        val params = RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )

                        params.addRule(RelativeLayout.CENTER_IN_PARENT)

                        adView.layoutParams = params
                        adView.adListener = AdMobBannerListener(bannerCallback)
                        adContainerView.removeView(adView)
                        adContainerView.addView(adView)
                        // Loads with a default AdRequest that carries no extra targeting.
                        adView.loadAd(AdRequest.Builder().build())
                    }
                }
            } else if (AdConfig.network.equals("fan", true)) {
                facebookAd?.let { adManager ->
                    val bannerCallback = BannerCallbacks(listener)
                    val bannerUnitId = adManager.bannerUnitId
                    if (bannerUnitId == null || TextUtils.isEmpty(bannerUnitId) || bannerUnitId.isEmpty()
                        || bannerUnitId.isBlank() || bannerUnitId.equals("null", true)
                    ) {
                        throw IllegalStateException("The ad unit ID must be set on BannerUnitId before loadAd is called.")
                    }
                    val adListener = FanBannerListener(bannerCallback)
                    // The unit id goes through formatPlacement with a template string before it
                    // reaches the AdView.
                    val placementId = adManager.formatPlacement(adManager.bannerUnitId.toString(), "IMG_16_9_LINK#%1s")
                    val adView = com.facebook.ads.AdView(
                        adManager.context,
                        placementId,
                        adManager.bannerSize
                    )

                    adContainerView.removeAllViews()
                    adContainerView.addView(adView)
                    // The ad listener travels in the load config, so it is attached as part of
                    // this load.
                    adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build())
                }
            }
        } else {
            activity.getString(R.string.no_network_found_txt)
            listener.onNoNetwork()
        }
    }

    /**
     * Maps interstitial load and show failures to onAdFailed and closing to onAdClosed. Click,
     * open, ready and show-success events are ignored.
     */
    class InterstitialCallback(private val callback: SaveResultCallback?) :
        InterstitialEventListener {
        override fun onInterstitialAdLoadFailed(error: String?) {
            callback?.onAdFailed()
        }

        override fun onInterstitialAdShowFailed(error: String?) {
            callback?.onAdFailed()
        }

        override fun onInterstitialAdClicked() {
        }

        override fun onInterstitialAdClosed() {
            callback?.onAdClosed()
        }

        override fun onInterstitialAdOpened() {
        }

        override fun onInterstitialAdReady() {
        }

        /** The callback hears of the ad when it closes, not when it shows. */
        override fun onInterstitialAdShowSucceeded() {
        }
    }

    /**
     * Reports dismissal as onAdClosed and any failure as onAdFailed. Shown and impression events
     * report nothing.
     */
    class FullscreenCallback(private val callback: SaveResultCallback?) : AdCallback() {
        override fun onDismissed() {
            callback?.onAdClosed()
        }

        override fun onImpression() {

        }

        override fun onFailed(error: String?) {
            callback?.onAdFailed()
        }

        /**
         * Not an override, so it is only called when code invokes it on this type directly.
         */
        fun onAdClicked() {
        }

        override fun onShown() {
        }
    }

    /**
     * Only onError and onAdClosed reach the callback. A completed reward reports nothing, so the
     * callback cannot tell a rewarded close from an early one.
     */
    class RewardedCallback(private val callback: SaveResultCallback?) : FullScreenAdListener {
        override fun onAdLoaded() {

        }

        override fun onAdClicked() {
        }

        override fun onError(error: String?) {
            callback?.onAdFailed()
        }

        override fun onLoggingImpression() {
        }

        override fun onAdClosed() {
            callback?.onAdClosed()
        }

        override fun onRewardCompleted() {
        }

    }

    /**
     * Only a show failure reaches the callback. Start, click and completion report nothing, so
     * onAdClosed is never called from here.
     */
    class UnityShowCallback(private val callback: SaveResultCallback?) :
        IUnityAdsShowListener {
        override fun onUnityAdsShowFailure(
            placementId: String?,
            error: UnityAds.UnityAdsShowError?,
            message: String?
        ) {
            callback?.onAdFailed()
        }

        override fun onUnityAdsShowStart(placementId: String?) {
        }

        override fun onUnityAdsShowClick(placementId: String) {
        }

        override fun onUnityAdsShowComplete(
            placementId: String?,
            state: UnityAds.UnityAdsShowCompletionState?
        ) {
        }
    }

    /**
     * Listens to a shown MAX interstitial. On close it starts loading the next one; a display
     * failure becomes onAdFailed.
     */
    class MaxInterstitialCallback(
        private val callback: SaveResultCallback?,
        private val adLoader: AdLoader
    ) : MaxAdListener {
        override fun onAdLoaded(ad: MaxAd) {

        }

        override fun onAdDisplayed(ad: MaxAd) {
        }

        override fun onAdHidden(ad: MaxAd) {
            // Prepare the next interstitial right after this one is closed
            adLoader.interstitialAd = MaxInterstitialAd(AdConfig.maxInterstitial, adLoader.activity)
            adLoader.interstitialAd?.setListener(InterstitialRetryListener(adLoader))
            adLoader.interstitialAd?.loadAd()
            // onAdClosed runs after the next load has already been started.
            callback?.onAdClosed()
        }

        override fun onAdClicked(ad: MaxAd) {
        }

        /**
         * Load failures give no callback here.
         */
        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            callback?.onAdFailed()
        }
    }

}

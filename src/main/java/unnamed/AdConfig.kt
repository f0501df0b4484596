package unnamed

/**
 * The ad settings. AdConfigCallback writes them from the config service's answer; until an answer
 * arrives the defaults hold (ads off). The loaders read several values under other names, which
 * are joined here to the value that is written.
 */
object AdConfig {
    /**
     * The value that InitCallbackHolder's callback receives.
     */
    enum class Status { WAITING, DONE }

    /**
     * Every id below is an empty string until the config answer writes it.
     */
    @JvmField var network: String = ""
    @JvmField var enabled: Boolean = false
    /**
     * Read by the loaders as interstitialFrequency; 0 until the answer sets it.
     */
    @JvmField var interval: Int = 0

    /**
     * enabledFive has no alias below, unlike the other four flags.
     */
    @JvmField var enabledOne: Boolean = false
    @JvmField var enabledTwo: Boolean = false
    @JvmField var enabledThree: Boolean = false
    @JvmField var enabledFour: Boolean = false
    @JvmField var enabledFive: Boolean = false

    @JvmField var adMobBanner: String = ""
    @JvmField var admobNativeAd: String = ""
    @JvmField var admobInterstitial: String = ""
    @JvmField var admobRewarded: String = ""
    @JvmField var adMobAppOpen: String = ""

    @JvmField var maxBanner: String = ""
    @JvmField var maxNativeAd: String = ""
    @JvmField var maxInterstitial: String = ""
    @JvmField var maxRewarded: String = ""
    @JvmField var maxAppOpen: String = ""

    @JvmField var fanFirst: String = ""
    @JvmField var fanThird: String = ""
    @JvmField var fanFourth: String = ""

    @JvmField var ironSourceFirst: String = ""
    @JvmField var ironSourceSecond: String = ""
    @JvmField var ironSourceThird: String = ""
    @JvmField var ironSourceFourth: String = ""

    @JvmField var unityFirst: String = ""
    @JvmField var unitySecond: String = ""
    @JvmField var unityThird: String = ""

    /** The ad network also names the build flavor ("fan", "admob", ...). */
    val adNetwork get() = network
    /**
     * adNetwork and flavor read the same field, so they can never differ.
     */
    val flavor get() = network

    val interstitialFrequency get() = interval
    val bannerEnabled get() = enabledOne
    val nativeEnabled get() = enabledTwo
    val interstitialEnabled get() = enabledThree
    val rewardedEnabled get() = enabledFour

    val admobBanner get() = adMobBanner
    val admobNative get() = admobNativeAd
    val maxNative get() = maxNativeAd

    val fanBanner get() = fanFirst
    val fanInterstitial get() = fanThird
    val fanRewarded get() = fanFourth

    val appKey get() = ironSourceFirst
    val bannerPlacement get() = ironSourceSecond
    val interstitialPlacement get() = ironSourceThird
    val rewardedPlacement get() = ironSourceFourth

    val unityGameId get() = unityFirst
    /**
     * unityRewarded and unityPlacementId both read unityThird, so they always hold the same id.
     */
    val unityInterstitial get() = unitySecond
    val unityRewarded get() = unityThird
    val unityPlacementId get() = unityThird

    /** Whether the ad icon shows: only while ads are on. */
    fun showAds(): Boolean = enabled

    /**
     * Same value as showAds(): both read enabled.
     */
    val adFlagVisible get() = enabled
}

/** Told when the ad settings have arrived. */
object InitCallbackHolder {
    @JvmField
    var callback: ((AdConfig.Status) -> Unit)? = null
}

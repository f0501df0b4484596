package unnamed

/**
 * Each ad unit defaults to AdUnitConfig(0). The types stay nullable, so readers must still handle
 * a null unit.
 */
data class MaxAdConfig(
        @JsonKey("app_open") val appOpen: AdUnitConfig? = AdUnitConfig(0),
        @JsonKey("banner") val banner: AdUnitConfig? = AdUnitConfig(0),
        @JsonKey("native_banner") val nativeBanner: AdUnitConfig? = AdUnitConfig(0),
        @JsonKey("native") val nativeAd: AdUnitConfig? = AdUnitConfig(0),
        @JsonKey("interstitial") val interstitial: AdUnitConfig? = AdUnitConfig(0),
        @JsonKey("rewarded") val rewarded: AdUnitConfig? = AdUnitConfig(0),
) {
    override fun toString(): String =
        "Max(appOpen=$appOpen, banner=$banner, nativeBanner=$nativeBanner, native=$nativeAd, interstitial=$interstitial, rewarded=$rewarded)"
}

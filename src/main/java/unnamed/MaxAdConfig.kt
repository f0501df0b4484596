/*
 * Gson-mapped ad unit settings, one per ad format, each bound to its JSON key by SerializedName.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Each field is nullable but defaults to AdUnitConfig(0) when the constructor is called without
 * it.
 */
data class MaxAdConfig(
        @SerializedName("app_open") val appOpen: AdUnitConfig? = AdUnitConfig(0),
        @SerializedName("banner") val banner: AdUnitConfig? = AdUnitConfig(0),
        @SerializedName("native_banner") val nativeBanner: AdUnitConfig? = AdUnitConfig(0),
        @SerializedName("native") val nativeAd: AdUnitConfig? = AdUnitConfig(0),
        @SerializedName("interstitial") val interstitial: AdUnitConfig? = AdUnitConfig(0),
        @SerializedName("rewarded") val rewarded: AdUnitConfig? = AdUnitConfig(0),
) {
    /**
     * Prints nativeAd under the label native, which matches its JSON key.
     */
    override fun toString(): String =
        "Max(appOpen=$appOpen, banner=$banner, nativeBanner=$nativeBanner, native=$nativeAd, interstitial=$interstitial, rewarded=$rewarded)"
}

/*
 * Holds one AdUnit per ad format, with JSON keys mapped through Gson's SerializedName. Each field
 * defaults to a fresh AdUnit() when omitted at construction.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class AdmobConfig(
    @SerializedName("app_open")
    val appOpen: AdUnit = AdUnit(),
    @SerializedName("banner")
    val banner: AdUnit = AdUnit(),
    @SerializedName("native")
    val native: AdUnit = AdUnit(),
    @SerializedName("interstitial")
    val interstitial: AdUnit = AdUnit(),
    @SerializedName("rewarded_interstitial")
    val rewardedInterstitial: AdUnit = AdUnit(),
    @SerializedName("rewarded")
    val rewarded: AdUnit = AdUnit(),
)

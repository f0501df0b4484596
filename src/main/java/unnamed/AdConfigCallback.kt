/*
 * Handles the reply to an ad-configuration request by copying the settings that belong to this app
 * into the shared AdConfig state. On a successful reply, each listed entry whose app id equals the
 * running package name has its network name, enabled flag, interval and per-network placement
 * names and flags written into AdConfig. After each matching entry is written, DONE is signalled
 * through InitCallbackHolder. The optional callback is called once at the end with the last
 * matching entry, or null, and no error. On a transport failure the callback gets only the
 * throwable.
 */
package unnamed

import android.content.Context
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The context is used only for its package name, which selects the entries to apply.
 */
class AdConfigCallback(
    private val callback: ((AudiencesConfig?, Throwable?) -> Unit)?,
    private val context: Context
) : Callback<List<AudiencesConfig>> {

    override fun onFailure(call: Call<List<AudiencesConfig>?>, t: Throwable) {
        callback?.invoke(null, t)
    }

    override fun onResponse(call: Call<List<AudiencesConfig>?>, response: Response<List<AudiencesConfig>?>) {
        // This stays null unless some entry matches, so the callback can receive null with no
        // error.
        var audiencesConfig: AudiencesConfig? = null
        val body = response.body()

        // A failed status or missing body skips all matching, and the callback below still fires
        // with a null config and null error.
        if (response.isSuccessful && body != null) {

            // Matching entries are applied in list order. If two entries share the app id, the
            // later one overwrites AdConfig, becomes the reported config and signals DONE a second
            // time.
            body.forEach { config ->
                if (config.appId.toString() == context.packageName) {
                    // The network name chooses which block below is read. A value outside the five
                    // listed names updates only the three top-level fields.
                    val audience = config.audience.toString()
                    AdConfig.network = audience
                    AdConfig.enabled = config.enabled
                    AdConfig.interval = config.interval

                    // Without a networks object no placement or slot flag changes, so values from
                    // an earlier response remain in AdConfig.
                    config.networks?.let { networks ->
                        when (audience) {
                            "admob" -> {
                                // The enabled flags are numbered slots shared by all networks. For
                                // admob, banner goes to slot One, native to Two, interstitial to
                                // Three, rewarded to Four and app-open to Five.
                                networks.admob?.let { admob ->
                                    admob.banner?.let { AdConfig.adMobBanner = it.placementName.toString(); AdConfig.enabledOne = it.enabled }
                                    admob.native?.let { AdConfig.admobNativeAd = it.placementName.toString(); AdConfig.enabledTwo = it.enabled }
                                    admob.interstitial?.let { AdConfig.admobInterstitial = it.placementName.toString(); AdConfig.enabledThree = it.enabled }
                                    admob.rewarded?.let { AdConfig.admobRewarded = it.placementName.toString(); AdConfig.enabledFour = it.enabled }
                                    admob.appOpen?.let { AdConfig.adMobAppOpen = it.placementName.toString(); AdConfig.enabledFive = it.enabled }
                                }
                            }
                            "fan" -> {
                                networks.fan?.let { fan ->
                                    fan.first?.let { AdConfig.fanFirst = it.placementName.toString(); AdConfig.enabledOne = it.enabled }
                                    // For fan, the second entry only sets the slot-Two flag and no
                                    // placement name is stored for it. No fan entry writes slot
                                    // Five.
                                    fan.second?.let { AdConfig.enabledTwo = it.enabled }
                                    fan.third?.let { AdConfig.fanThird = it.placementName.toString(); AdConfig.enabledThree = it.enabled }
                                    fan.fourth?.let { AdConfig.fanFourth = it.placementName.toString(); AdConfig.enabledFour = it.enabled }
                                }
                            }
                            "ironsource" -> {
                                // The first value is stored directly through toString. No
                                // ironSource entry writes slot Two or Five, so those flags keep
                                // their earlier values.
                                networks.ironSource?.let { iron ->
                                    AdConfig.ironSourceFirst = iron.first.toString()
                                    iron.second?.let { AdConfig.ironSourceSecond = it.placementName.toString(); AdConfig.enabledOne = it.enabled }
                                    iron.third?.let { AdConfig.ironSourceThird = it.placementName.toString(); AdConfig.enabledThree = it.enabled }
                                    iron.fourth?.let { AdConfig.ironSourceFourth = it.placementName.toString(); AdConfig.enabledFour = it.enabled }
                                }
                            }
                            "unity" -> {
                                // The first value is stored directly. The second entry only sets
                                // the slot-One flag, the third and fourth fill unitySecond and
                                // unityThird with slots Three and Four, and slots Two and Five are
                                // untouched.
                                networks.unity?.let { unity ->
                                    AdConfig.unityFirst = unity.first.toString()
                                    unity.second?.let { AdConfig.enabledOne = it.enabled }
                                    unity.third?.let { AdConfig.unitySecond = it.placementName.toString(); AdConfig.enabledThree = it.enabled }
                                    unity.fourth?.let { AdConfig.unityThird = it.placementName.toString(); AdConfig.enabledFour = it.enabled }
                                }
                            }
                            "max" -> {
                                // Max fills all five slots with the same slot mapping as admob.
                                networks.max?.let { max ->
                                    max.appOpen?.let { AdConfig.maxAppOpen = it.placementName.toString(); AdConfig.enabledFive = it.enabled }
                                    max.banner?.let { AdConfig.maxBanner = it.placementName.toString(); AdConfig.enabledOne = it.enabled }
                                    max.nativeAd?.let { AdConfig.maxNativeAd = it.placementName.toString(); AdConfig.enabledTwo = it.enabled }
                                    max.interstitial?.let { AdConfig.maxInterstitial = it.placementName.toString(); AdConfig.enabledThree = it.enabled }
                                    max.rewarded?.let { AdConfig.maxRewarded = it.placementName.toString(); AdConfig.enabledFour = it.enabled }
                                }
                            }
                        }
                    }

                    // Ad config applied, notify callback
                    InitCallbackHolder.callback?.invoke(AdConfig.Status.DONE)
                    audiencesConfig = config
                }
            }
        }
        // This runs after every entry has been checked, so AdConfig is fully updated before the
        // callback sees the result.
        callback?.invoke(audiencesConfig, null)
    }

}

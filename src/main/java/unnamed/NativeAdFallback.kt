/*
 * Picks the ad network by a case-insensitive match on AdConfig.network and starts that network's
 * native ad load. An unrecognised network ends the callback at once with onFinished.
 */
package unnamed

import com.facebook.ads.NativeAd
import com.google.android.gms.ads.AdRequest

/**
 * Starts the native load that AdLoader.loadNativeAd prepared for the configured network.
 */
class NativeAdFallback(
    val code: Int,
    val adLoader: AdLoader,
    val listener: AdListenerBase,
    val kind: Int
) : Runnable {
    override fun run() {
        when {
            // When any link of this nullable chain is null, no load starts and nothing here tells
            // the listener.
            AdConfig.network.equals("admob", true) ->
                adLoader.adMobAd?.nativeTemplate?.adLoader?.loadAd(AdRequest.Builder().build())
            AdConfig.network.equals("max", true) -> adLoader.nativeAdLoader?.loadAd()
            AdConfig.network.equals("fan", true) -> adLoader.facebookAd?.nativeAdTemplate?.let { template ->
                val nativeAd = NativeAd(template.context, template.adUnitId)
                // The template keeps the new ad before loading starts, so the
                // FacebookNativeAdListener built on that same template can reach it.
                template.nativeAd = nativeAd
                nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                        .withAdListener(FacebookNativeAdListener(template)).build()
                )
            }
            else -> listener.onFinished()
        }
    }
}

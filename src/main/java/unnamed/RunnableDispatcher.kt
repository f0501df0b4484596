/*
 * Shows a rewarded ad through whichever network AdConfig.adNetwork names, case-insensitively, with
 * target cast to the AdLoader and extra cast to the Activity. It first cancels the loader's
 * pending pollRunnable on its mainHandler and then picks one branch. Each branch builds a listener
 * or callback around the loader before it shows the ad. If the network string matches no branch,
 * only the cancel happens.
 */
package unnamed

import android.app.Activity
import com.iamdeveloper.textonphoto.R
import com.ironsource.mediationsdk.IronSource
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions

class RunnableDispatcher(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            else -> {
                val loader = target as AdLoader
                val activity = extra as Activity
                // Removing the callback and nulling the field stops a scheduled poll from running
                // after the show, and it leaves the loader with no pending poll.
                loader.pollRunnable?.let {
                    loader.mainHandler.removeCallbacks(it)
                    loader.pollRunnable = null
                }
                if (AdConfig.adNetwork.equals("ironsource", ignoreCase = true)) {
                    val sourceAd = loader.ironSourceAd
                    if (sourceAd != null) {
                        val listener = IronSourceRewardedListener(loader)
                        // When no video is available, a load is requested and failure is reported
                        // to the listener at once, so this attempt ends as a failure.
                        if (IronSource.isRewardedVideoAvailable()) {
                            IronSource.setRewardedVideoListener(sourceAd.IronSourceRewardedVideoListener(listener))
                            IronSource.showRewardedVideo(sourceAd.rewardedPlacementName)
                        } else {
                            sourceAd.loadRewardedVideo(listener)
                            listener.onAdFailed(sourceAd.activity.resources.getString(R.string.ironsource_no_inter_found))
                        }
                    }
                } else if (AdConfig.adNetwork.equals("max", ignoreCase = true)) {
                    val maxAd = loader.rewardedAd
                    // If the ad is missing or not ready, nothing is shown and no listener is
                    // notified.
                    if (maxAd != null && maxAd.isReady) {
                        maxAd.showAd()
                    }
                } else if (AdConfig.adNetwork.equals("unity", ignoreCase = true)) {
                    val placementId = AdConfig.unityPlacementId
                    // There is no readiness check here; the result of the show reaches
                    // UnityShowListener, which wraps the loader.
                    UnityAds.show(
                        activity,
                        placementId,
                        UnityAdsShowOptions(),
                        unnamed.UnityShowListener(loader)
                    )
                } else if (AdConfig.adNetwork.equals("admob", ignoreCase = true)) {
                    val googleAd = loader.adMobAd
                    if (googleAd != null) {
                        val adapter = unnamed.RewardCallbackAdapter(loader)
                        val rewarded = googleAd.rewardedAd
                        // The full-screen callback is set before show so that events reach the
                        // adapter; if rewardedAd is null, both calls are skipped without notice.
                        rewarded?.setFullScreenContentCallback(FullScreenCallback(adapter, googleAd))
                        rewarded?.show(activity, DelegatingCallback(adapter))
                    }
                } else if (AdConfig.adNetwork.equals("fan", ignoreCase = true)) {
                    val fanAd = loader.facebookAd
                    if (fanAd != null) {
                        val listener = unnamed.FanRewardedListener(loader)
                        fanAd.rewardedVideoListener = listener
                        val video = fanAd.rewardedVideoAd
                        // There are three cases: with no video object a load is requested, a
                        // loaded video is shown, and a video that is not yet loaded leads to
                        // loadInterstitial(null).
                        if (video == null) {
                            fanAd.loadRewardedVideo(listener)
                        } else if (video.isAdLoaded) {
                            fanAd.rewardedVideoAd?.show()
                        } else {
                            fanAd.loadInterstitial(null)
                        }
                    }
                }
            }
        }
    }
}

package unnamed

import android.app.Activity
import android.app.job.JobParameters
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.iamdeveloper.textonphoto.R
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions

/**
 * Runs one of several actions chosen by kind. The target and extra types must match what that kind
 * casts them to, or run() throws ClassCastException.
 */
class RunnableDispatcher(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val dispatcher = target as com.applovin.exoplayer2.m.n.a
                val payload = extra as com.applovin.exoplayer2.m.o
                com.applovin.exoplayer2.m.n.a.h(dispatcher, payload)
            }
            1 -> {
                val job = target as JobInfoSchedulerService
                val params = extra as JobParameters?
                job.jobFinished(params, false)
            }
            2 -> {
                val runnable = target as Runnable
                val outerCallback = extra as CallbackScheduledFuture.Callback
                // Only Exception is routed to onFailure, so an Error thrown by the runnable leaves
                // this run() uncaught.
                try {
                    runnable.run()
                    val outer = (outerCallback as CallbackScheduledFuture.FailureCallback).outer
                    // Completes the outer future with a null result if it is still pending
                    if (BaseFuture.atomicHelper.casValue(outer, null, BaseFuture.NULL_VALUE)) {
                        BaseFuture.complete(outer)
                    }
                } catch (e: Exception) {
                    (outerCallback as CallbackScheduledFuture.FailureCallback).onFailure(e)
                }
            }
            3 -> {
                val supplier = target as ValueSupplier<Any>
                val completionSource = extra as com.google.android.gms.tasks.TaskCompletionSource<Any>
                // A failing supplier fails the task rather than throwing on this thread, so the
                // task always ends with either a result or an exception.
                try {
                    val result = supplier.supply()
                    completionSource.setResult(result)
                } catch (e: Exception) {
                    completionSource.setException(e)
                }
            }
            4 -> {
                val ad = target as LevelPlayNativeAd
                val adInfo = extra as AdInfo?
                val l = ad.a_10
                // If no listener is set, the impression is dropped without any notice.
                l?.onAdImpression(ad, adInfo)
            }
            else -> {
                val loader = target as AdLoader
                val activity = extra as Activity
                // Cancels any pending poll first, so the polling callback cannot fire again once
                // showing has started.
                loader.pollRunnable?.let {
                    loader.mainHandler.removeCallbacks(it)
                    loader.pollRunnable = null
                }
                // The network name is compared case-insensitively. A value that matches no branch
                // shows nothing.
                if (AdConfig.adNetwork.equals("ironsource", ignoreCase = true)) {
                    val sourceAd = loader.ironSourceAd
                    if (sourceAd != null) {
                        val listener = loader.RewardedVideoListener()
                        // When no rewarded video is ready, a load is started and an error is shown
                        // in the same pass.
                        if (IronSource.isRewardedVideoAvailable()) {
                            IronSource.setRewardedVideoListener(sourceAd.ListenerBridge(delegate = listener))
                            IronSource.showRewardedVideo(sourceAd.rewardedPlacementName)
                        } else {
                            sourceAd.loadRewardedVideo(listener)
                            listener.showError(sourceAd.activity.resources.getString(R.string.ironsource_no_inter_found))
                        }
                    }
                } else if (AdConfig.adNetwork.equals("max", ignoreCase = true)) {
                    val maxAd = loader.rewardedAd
                    // A MAX ad that is not ready is skipped and nothing is reloaded.
                    if (maxAd != null && maxAd.isReady) {
                        maxAd.showAd()
                    }
                } else if (AdConfig.adNetwork.equals("unity", ignoreCase = true)) {
                    val placementId = AdConfig.unityPlacementId
                    UnityAds.show(
                        activity,
                        placementId,
                        UnityAdsShowOptions(),
                        unnamed.UnityShowListener()
                    )
                } else if (AdConfig.adNetwork.equals("admob", ignoreCase = true)) {
                    val googleAd = loader.adMobAd
                    if (googleAd != null) {
                        val adapter = unnamed.RewardCallbackAdapter()
                        val rewarded = googleAd.rewardedAd
                        // The content callback is attached before show(), so it gets every event
                        // from that show.
                        rewarded?.setFullScreenContentCallback(FullScreenCallback(adapter, googleAd))
                        rewarded?.show(activity, DelegatingCallback(adapter))
                    }
                } else if (AdConfig.adNetwork.equals("fan", ignoreCase = true)) {
                    val fanAd = loader.facebookAd
                    if (fanAd != null) {
                        val listener = unnamed.FanAdListener()
                        // The listener is set before branching, so the load path and the show path
                        // both report to it.
                        fanAd.rewardedVideoListener = listener
                        val video = fanAd.rewardedVideoAd
                        // With no video, load it. With a loaded video, show it. Otherwise only
                        // loadInterstitial(null) runs.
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

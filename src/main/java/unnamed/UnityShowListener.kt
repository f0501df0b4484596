/*
 * Passes the outcome of a Unity ad show to the loader's callback: a completed show grants a
 * reward, and a skipped or failed show reports that instead.
 */
package unnamed

import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds

class UnityShowListener(@JvmField val adLoader: AdLoader) : IUnityAdsShowListener {
  override fun onUnityAdsShowStart(placementId: String?) {
  }

  override fun onUnityAdsShowClick(placementId: String?) {
    adLoader.loadCallback
  }

  override fun onUnityAdsShowComplete(
    placementId: String?,
    state: UnityAds.UnityAdsShowCompletionState?
  ) {
    with(adLoader) {
      // A COMPLETED show grants Reward("reward", 10), a SKIPPED show calls onFinished, and any
      // other state does nothing.
      if (state === UnityAds.UnityAdsShowCompletionState.COMPLETED) {
        if (loadCallback != null) {
          loadCallback?.onRewarded(Reward("reward", 10))
        }
      } else if (state === UnityAds.UnityAdsShowCompletionState.SKIPPED) {
        loadCallback?.onFinished()
      }
    }
  }

  override fun onUnityAdsShowFailure(
    placementId: String?,
    error: UnityAds.UnityAdsShowError?,
    message: String?
  ) {
    adLoader.loadCallback?.onShowFailed()
  }
}

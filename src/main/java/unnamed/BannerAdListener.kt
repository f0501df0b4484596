/*
 * Reacts to native ad events in MainActivity by switching which ad views are visible. A failed
 * native ad falls back to loading a banner into mBannerView and animating it. A loaded native ad
 * replaces the banner and placeholder. Disabled ads hide every ad view and show noAdsView instead.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import com.easyappsofficial.inapp.view.InAppNativeAdView
import com.garlevan.textonphoto.ui.activity.MainActivity

class BannerAdListener(@JvmField val activity: MainActivity) : InAppNativeAdView.AdListener {

    override fun onAdFailedToLoad() {
        activity.adLoader().loadBanner(
            activity.mBannerView,
            BannerCallback(activity)
        )
        // The animation starts right after the load request and does not wait for BannerCallback
        // to report the banner's result.
        ScaleAnimator.RandomAnimationPlayer.playRandomAnimation(activity.mBannerView)
    }

    override fun onAdClicked() {}

    override fun onAdLoaded() {
        activity.mBannerView.visibility = View.GONE
        (activity.nativeAdView.value as InAppNativeAdView).visibility = View.VISIBLE
        (activity.adPlaceholder.value as View).visibility = View.GONE
    }

    override fun onAdsDisabled() {
        MainActivity.adContainer(activity).visibility = View.GONE
        (activity.noAdsView.value as View).visibility = View.VISIBLE
        (activity.adFrame.value as FrameLayout).visibility = View.GONE
        activity.mBannerView.visibility = View.GONE
        (activity.nativeAdView.value as InAppNativeAdView).visibility = View.GONE
    }
}

package unnamed

import android.view.View
import com.easyappsofficial.inapp.view.InAppNativeAdView
import com.garlevan.textonphoto.ui.activity.SettingsActivity

/**
 * The settings screen's house ad: shown when it loaded; when none is available (or ads are off)
 * the ad area and its loading view are hidden.
 */
class InAppAdCallback(val activity: SettingsActivity) : InAppNativeAdView.AdListener {
    override fun onAdLoaded() {
        activity.nativeAdView.value.visibility = View.VISIBLE
        // The loading view is hidden once the ad shows.
        activity.fallbackView.value.visibility = View.GONE
    }

    /**
     * A failed load is handled like disabled ads: both views are hidden and nothing is retried.
     */
    override fun onAdFailedToLoad() = hide()

    override fun onAdsDisabled() = hide()

    override fun onAdClicked() {}

    private fun hide() {
        activity.nativeAdView.value.visibility = View.GONE
        activity.fallbackView.value.visibility = View.GONE
    }
}

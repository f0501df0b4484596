/*
 * Handles AppLovin MAX native ad events for an AdLoader and shows the loaded ad in the given
 * layout. A load destroys any ad the loader still holds, stores the new one, notifies the optional
 * callback, then binds a custom layout and renders it into the container. Expiry asks the loader
 * for a fresh load, and a failed load notifies the callback without passing the error.
 */
package unnamed

import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.iamdeveloper.textonphoto.R

class MaxNativeListener(
    private val adHolder: AdLoader,
    private val callback: AdListenerBase?,
    layout: FrameLayout
) : MaxNativeAdListener() {
    private val container: ViewGroup = layout
    override fun onNativeAdClicked(ad: MaxAd) {
        return
    }

    override fun onNativeAdExpired(ad: MaxAd?) {
        adHolder.nativeAdLoader?.loadAd()
    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
        callback?.run {
            error.message
            onAdFailed();
        }
    }

    override fun onNativeAdLoaded(view: MaxNativeAdView?, ad: MaxAd) {
        // Destroying the previous ad first means the loader holds only one ad at a time.
        if (null != adHolder.nativeAd) {
            adHolder.nativeAdLoader?.destroy(adHolder.nativeAd!!)
        }

        adHolder.nativeAd = ad
        callback?.run {
            // This fires before the new view is rendered, so the callback runs while the container
            // still shows its old content.
            onAdLoaded();
        }

        adHolder.run {
            val binder = MaxNativeAdViewBinder.Builder(R.layout.max_native_custom_view)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setAdvertiserTextViewId(R.id.advertiser_text_view)
                .setIconImageViewId(R.id.icon_image_view)
                .setMediaContentViewGroupId(R.id.media_view_container)
                .setOptionsContentViewGroupId(R.id.options_view)
                .setStarRatingContentViewGroupId(R.id.star_rating_view)
                .setCallToActionButtonId(R.id.cta_button)
                .build()
            val nativeAdView = MaxNativeAdView(binder, activity)
            nativeAdLoader?.render(nativeAdView, nativeAd)
            // Clearing first leaves the new ad view as the container's only child.
            container.removeAllViews()
            container.addView(nativeAdView)
        }
    }
}

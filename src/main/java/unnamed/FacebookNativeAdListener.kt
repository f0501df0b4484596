/*
 * Relays Facebook native ad events to the owner's optional adStyle and keeps the owner's loading
 * state in step. A loaded ad is bound only if it is the same instance as the owner's current
 * nativeAd. An error clears loading without binding anything.
 */
package unnamed

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdListener

    class FacebookNativeAdListener(private val owner: NativeAdTemplateView) : NativeAdListener {
        override fun onMediaDownloaded(ad: Ad?) {
            owner.adStyle?.onAdDismissed()
        }

        override fun onAdLoaded(ad: Ad?) {
            owner.adStyle?.onAdLoaded()
            val nativeAd = owner.nativeAd ?: return
            if (nativeAd == ad) {
                // showLoading is cleared before updateLoadingState so the update reads the new
                // value.
                owner.showLoading = false
                NativeAdTemplateView.updateLoadingState(owner)
                NativeAdTemplateView.bindNativeAd(owner, nativeAd)
            }
        }

        /**
         * The elvis to Unit keeps these expression-bodied overrides returning Unit when adStyle is
         * null.
         */
        override fun onAdClicked(ad: Ad?) = owner.adStyle?.onAdClicked() ?: Unit
        override fun onError(ad: Ad?, adError: AdError?) {
            owner.adStyle?.onError("Ad failed to load: ${adError!!.errorMessage}")
            owner.showLoading = false
            NativeAdTemplateView.updateLoadingState(owner)
        }
        override fun onLoggingImpression(ad: Ad?) = owner.adStyle?.onAdShown() ?: Unit
    }

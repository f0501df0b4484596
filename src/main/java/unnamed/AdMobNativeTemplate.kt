/*
 * A RelativeLayout that hosts one AdMob native ad in a layout chosen by the Position passed in.
 * MEDIUM_TOP and MEDIUM_BOTTOM inflate medium templates with the full set of asset views and bind
 * through BindingAdLoadedListener. Any other position inflates the small template with only
 * headline, body, call-to-action and icon, and binds through DetailedAdLoadedListener. The chosen
 * listener is public as adLoadedListener so it can be registered with an AdLoader. When an ad
 * arrives, the listener destroys the previous nativeAd, fills the asset views, registers the ad
 * with the NativeAdView and swaps the loading animation for the ad, while AdEventListener forwards
 * load success and failure to adListener.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
import com.google.android.gms.ads.nativead.NativeAdView
import com.iamdeveloper.textonphoto.R
import com.wang.avi.AVLoadingIndicatorView
import kotlin.random.Random

/**
 * The constructor requires a non-null context in practice, because the init block casts the
 * inflater service from it.
 */
class AdMobNativeTemplate(context: Context?, type: Position) : RelativeLayout(context) {
    @JvmField var unitId: String? = null
    /**
     * This records which Position built the view; layoutId and the listener type follow from it in
     * init.
     */
    private var template: Position? = null

    private var animationView: View? = null
    private var nativeAdView: NativeAdView? = null
    var adLoader: AdLoader? = null
    private var nativeAd: NativeAd? = null
    private var loadingIndicator: AVLoadingIndicatorView? = null
    private val handler = Handler(Looper.getMainLooper())
    var adLoadedListener: OnNativeAdLoadedListener? = null
    private var layoutId = -1
    /**
     * AdEventListener reports here, calling onSuccess when an ad loads and onError with the AdMob
     * error message when loading fails.
     */
    var adListener: SaveResultCallback? = null

    companion object {
        private const val ZERO = 0
    }

    init {
        val inflater = (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        this.template = type
        // Both medium positions share the same binding path and differ only in layout. For
        // example, MEDIUM_BOTTOM inflates gnt_medium2_template and then runs bindViews.
        when (type) {
            Position.MEDIUM_TOP -> {
                layoutId = R.layout.gnt_medium_template
                adLoadedListener = BindingAdLoadedListener()
                inflate(context, layoutId, this)
                bindViews()
            }
            Position.MEDIUM_BOTTOM -> {
                layoutId = R.layout.gnt_medium2_template
                adLoadedListener = BindingAdLoadedListener()
                inflate(context, layoutId, this)
                bindViews()
            }
            else -> {
                // The small template has no media, price, rating, store or advertiser views, so
                // only four asset views are wired and a simpler listener is used.
                layoutId = R.layout.gnt_small_template
                adLoadedListener = DetailedAdLoadedListener()
                inflate(context, layoutId, this)
                nativeAdView = findViewById(R.id.native_view)
                nativeAdView?.headlineView = findViewById(R.id.ad_headline)
                nativeAdView?.bodyView = findViewById(R.id.ad_body)
                nativeAdView?.callToActionView = findViewById(R.id.ad_call_to_action)
                nativeAdView?.iconView = findViewById(R.id.ad_app_icon)
                loadingIndicator = findViewById(R.id.indicator_view)
                animationView = findViewById(R.id.animation_view)
                // This picks one of the first seven indicator names at random; nextInt(7) yields 0
                // through 6.
                loadingIndicator?.setIndicator(CacheLogger.indicatorNames[Random.nextInt(7)])
            }
        }
    }


    /**
     * This wires every asset view of a medium template into the NativeAdView so the SDK can track
     * them and the listener can fill them.
     */
    private fun bindViews() {
        nativeAdView = findViewById(R.id.native_view)
        nativeAdView?.mediaView = findViewById(R.id.ad_media)
        nativeAdView?.headlineView = findViewById(R.id.ad_headline)
        nativeAdView?.bodyView = findViewById(R.id.ad_body)
        nativeAdView?.callToActionView = findViewById(R.id.ad_call_to_action)
        nativeAdView?.iconView = findViewById(R.id.ad_app_icon)
        nativeAdView?.priceView = findViewById(R.id.ad_price)
        nativeAdView?.starRatingView = findViewById(R.id.ad_stars)
        nativeAdView?.storeView = findViewById(R.id.ad_store)
        nativeAdView?.advertiserView = findViewById(R.id.ad_advertiser)
        loadingIndicator = findViewById(R.id.indicator_view)
        animationView = findViewById(R.id.animation_view)
        loadingIndicator?.setIndicator(CacheLogger.indicatorNames[Random.nextInt(7)])
    }

    fun setUnitId(unitId: String?) {
        this.unitId = unitId.toString()
    }

    /**
     * This binds a loaded ad into the small template.
     */
    inner class DetailedAdLoadedListener : OnNativeAdLoadedListener {
        override fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
            // The previous ad is destroyed before it is replaced so that only the newest NativeAd
            // is held.
            if (nativeAd != null) {
                nativeAd!!.destroy()
            }
            nativeAd = unifiedNativeAd
            // If any step fails, for example an asset view whose type differs from the cast, the
            // stack trace is printed and the loading animation stays in place.
            try {
                (nativeAdView!!.headlineView as TextView).text = nativeAd?.headline
                (nativeAdView!!.bodyView as TextView).text = nativeAd?.body
                (nativeAdView!!.callToActionView as Button).text = nativeAd?.callToAction
                // An ad without an icon hides the icon view instead of leaving an empty slot.
                if (nativeAd!!.icon == null) {
                    nativeAdView!!.iconView?.visibility = GONE
                } else {
                    (nativeAdView!!.iconView as ImageView).setImageDrawable(nativeAd!!.icon!!.drawable!!)
                    nativeAdView!!.iconView?.visibility = VISIBLE
                }
                // setNativeAd registers the ad with the view for the SDK's impression and click
                // handling, so it runs after the assets are filled.
                nativeAdView?.setNativeAd(unifiedNativeAd)
                animationView?.visibility = GONE
                nativeAdView?.visibility = VISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * This binds a loaded ad into a medium template, filling every optional asset the layout has.
     */
    inner class BindingAdLoadedListener : OnNativeAdLoadedListener {
        override fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
            unifiedNativeAd.toString()
            if (nativeAd != null) {
                nativeAd!!.destroy()
            }
            val adView: NativeAdView? = nativeAdView
            nativeAd = unifiedNativeAd
            // Binding is skipped when no NativeAdView was found in the layout, but the new ad is
            // still stored.
            if (adView != null) {
                (adView.headlineView as TextView).text = nativeAd?.headline
                (adView.bodyView as TextView).text = nativeAd!!.body
                (adView.callToActionView as Button).text = nativeAd?.callToAction
                if (adView.iconView == null || nativeAd!!.icon == null) {
                    (adView.iconView as ImageView).visibility = GONE
                } else {
                    (adView.iconView as ImageView).setImageDrawable(
                        nativeAd!!.icon!!.drawable
                    )
                    adView.iconView?.visibility = VISIBLE
                }
                // The price, store and advertiser texts are written and shown when the template
                // has those views.
                if (adView.priceView == null) {
                    adView.priceView?.visibility = INVISIBLE
                } else {
                    (adView.priceView as TextView).text =
                        nativeAd!!.price
                    adView.priceView?.visibility = VISIBLE
                }
                if (adView.storeView == null) {
                    adView.storeView?.visibility = INVISIBLE
                } else {
                    (adView.storeView as TextView).text = nativeAd!!.store
                    adView.storeView?.visibility = VISIBLE
                }
                // The rating is hidden when the ad has none. A starRating of 4.5 is converted to
                // 4.5f for the RatingBar.
                if (adView.starRatingView == null || nativeAd!!.starRating == null) {
                    adView.starRatingView?.visibility = GONE
                } else {
                    (adView.starRatingView as RatingBar).rating =
                        nativeAd!!.starRating!!.toFloat()
                    adView.starRatingView?.visibility = VISIBLE
                }
                if (adView.advertiserView == null) {
                    adView.advertiserView?.visibility = INVISIBLE
                } else {
                    (adView.advertiserView as TextView).text =
                        nativeAd!!.advertiser
                    adView.advertiserView?.visibility = VISIBLE
                }
                adView.setNativeAd(unifiedNativeAd)
                animationView?.visibility = GONE
                adView.visibility = VISIBLE
            }
        }
    }

    /**
     * This relays ad lifecycle events; only load success and failure reach adListener.
     */
    inner class AdEventListener : AdListener() {
        override fun onAdClicked() {
            super.onAdClicked()
        }

        override fun onAdClosed() {
            super.onAdClosed()
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            super.onAdFailedToLoad(error)
            if (adListener != null) {
                adListener?.onError(error.message)
            }
            error.message
        }

        override fun onAdImpression() {
            super.onAdImpression()
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            if (adListener != null) {
                adListener?.onSuccess()
            }
        }

        override fun onAdOpened() {
            super.onAdOpened()
        }
    }



}

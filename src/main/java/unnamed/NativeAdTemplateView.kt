/*
 * A RelativeLayout that inflates a native ad layout, looks up its title, body, media, icon,
 * sponsored-label, call-to-action and ad-choices views, and fills them from a NativeAd. Callers
 * set an optional TemplateStyle first and then call the static bindNativeAd. That call clears the
 * ad's previous view registration, writes the ad's texts, applies the style to the title and
 * registers the clickable views with the ad. updateLoadingState switches between the loading
 * animation and the ad container, based on a flag read from the theme when the view is built.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.iamdeveloper.textonphoto.R
import com.wang.avi.AVLoadingIndicatorView
import java.util.ArrayList
import java.util.Random

class NativeAdTemplateView : RelativeLayout {

    /**
     * This flag is read once in the constructor and consulted only by updateLoadingState.
     */
    @JvmField var showLoading = false
    @JvmField var nativeAdLayout: NativeAdLayout? = null
    @JvmField var adUnitContainer: LinearLayout? = null
    @JvmField var animationView: View? = null

    @JvmField var adUnitId: String? = null

    @JvmField var adChoicesContainer: LinearLayout? = null
    @JvmField var iconView: MediaView? = null
    @JvmField var titleView: TextView? = null
    @JvmField var mediaView: MediaView? = null
    @JvmField var socialContextView: TextView? = null
    @JvmField var bodyView: TextView? = null
    @JvmField var sponsoredLabelView: TextView? = null
    @JvmField var callToActionButton: Button? = null
    /**
     * The style is read only inside setNative, so it has to be set before bindNativeAd to take
     * effect.
     */
    @JvmField var templateStyle: TemplateStyle? = null
    @JvmField var nativeAd: NativeAd? = null
    @JvmField var adStyle: AdEventListener? = null

    fun setAdUnitId(adUnitId: String?) {
        this.adUnitId = adUnitId
    }

    /**
     * The retry flag is ignored.
     */
    @Deprecated("")
    fun setRetry(retry: Boolean) {
    }

    constructor(context: Context) : super(context) {
        // No AttributeSet and no default style are passed, so the values can come only from the
        // theme; showLoading stays false unless the theme sets attribute index 2.
        context.theme.obtainStyledAttributes(null, CacheLogger.animationViewAttrs, 0, 0).apply {
            try {
                // Only the loading flag is kept; the two colours are read and discarded
                showLoading = getBoolean(2, false)
                getColor(0, Color.WHITE)
                getColor(1, Color.WHITE)
            } finally {
                // Recycling in finally returns the TypedArray even if a read throws.
                recycle()
            }
        }
        // Passing this as the root attaches the inflated layout, so the findViewById lookups below
        // search its children. An id that is absent leaves its field null.
        inflate(context, R.layout.fb_native_ad_layout, this)
        nativeAdLayout = findViewById<View>(R.id.native_layout) as NativeAdLayout?
        adUnitContainer = findViewById(R.id.ad_unit)
        animationView = findViewById(R.id.animation_view)
        adChoicesContainer = findViewById(R.id.ad_choices_container)
        iconView = findViewById(R.id.native_icon_view)
        titleView = findViewById(R.id.native_ad_title)
        mediaView = findViewById(R.id.native_ad_media)
        socialContextView = findViewById(R.id.native_ad_social_context)
        bodyView = findViewById(R.id.native_ad_body)
        sponsoredLabelView = findViewById(R.id.native_ad_sponsored_label)
        callToActionButton = findViewById(R.id.native_ad_call_to_action)

        val avi = findViewById<View>(R.id.indicator_view) as AVLoadingIndicatorView?
        if (avi != null) {
            // nextInt(7) picks an index from 0 to 6, so indicatorNames must hold at least seven
            // entries.
            avi.setIndicator(CacheLogger.indicatorNames[Random().nextInt(7)])
        }
    }

    /**
     * nativeAd must be non-null; a null ad fails at the first !! below at the latest.
     */
    private fun setNative(nativeAd: NativeAd?) {
        if (nativeAd != null) {
            // Clearing the ad's earlier registration lets the same ad be bound again to this view.
            nativeAd.unregisterView()
        }

        val adChoicesView = AdOptionsView(context, nativeAd, nativeAdLayout)
        adChoicesContainer?.removeAllViews()
        // Clearing the container first means repeated binds leave exactly one choices view, placed
        // at index 0.
        adChoicesContainer?.addView(adChoicesView, 0)

        titleView?.text = nativeAd!!.advertiserName
        sponsoredLabelView?.text = nativeAd!!.sponsoredTranslation
        socialContextView?.text = nativeAd!!.adSocialContext
        bodyView?.text = nativeAd!!.adBodyText
        callToActionButton?.text = nativeAd!!.adCallToAction
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
        // between ads with and without an action.
        callToActionButton?.visibility =
            if (nativeAd!!.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        if (templateStyle != null) {
            // White is treated as "no colour set", so a style with textColor WHITE leaves the
            // layout's own title colour unchanged.
            if (templateStyle?.textColor != Color.WHITE) {
                titleView?.setTextColor(templateStyle!!.textColor)
            }

            // -1f means no size was given. For example, textSize 16f sets the title to 16sp, while
            // -1f keeps the layout value.
            if (templateStyle!!.textSize != -1f) {
                titleView?.textSize = templateStyle!!.textSize
            }

            if (templateStyle?.typeface != null) {
                titleView?.typeface = templateStyle?.typeface
            }

            // The other text colours are fixed to white, so they are only applied without a style
            if (templateStyle?.let { Color.WHITE } != Color.WHITE) {
                sponsoredLabelView?.setTextColor(templateStyle?.let { Color.WHITE }!!)
            }
            templateStyle!!
            if (templateStyle?.let { Color.WHITE } != Color.WHITE) {
                socialContextView?.setTextColor(templateStyle?.let { Color.WHITE }!!)
            }
            templateStyle!!
            if (templateStyle?.let { Color.WHITE } != Color.WHITE) {
                bodyView?.setTextColor(templateStyle?.let { Color.WHITE }!!)
            }
            templateStyle!!
            if (templateStyle?.let { Color.WHITE } != Color.WHITE) {
                callToActionButton?.setTextColor(templateStyle?.let { Color.WHITE }!!)
            }
            templateStyle!!
        }
        // The title, the button and the whole template are all tappable, so a tap anywhere on this
        // view counts as an ad click.
        val clickableViews: MutableList<View?> = ArrayList()
        clickableViews.add(titleView)
        clickableViews.add(callToActionButton)
        clickableViews.add(this)
        // The media and icon views are handed over separately so the SDK can render the ad's image
        // and icon into them.
        nativeAd!!.registerViewForInteraction(
            this, mediaView, iconView, clickableViews,
        )
    }

    fun setTemplateStyle(templateStyle: TemplateStyle?) {
        this.templateStyle = templateStyle
    }

    companion object {
        @JvmStatic
        fun bindNativeAd(templateView: NativeAdTemplateView, ad: NativeAd?) {
            templateView.setNative(ad)
        }

        @JvmStatic
        fun updateLoadingState(templateView: NativeAdTemplateView) {
            if (templateView.showLoading) {
                templateView.animationView?.visibility = View.VISIBLE
                templateView.adUnitContainer?.visibility = View.INVISIBLE
            } else {
                templateView.animationView?.visibility = View.GONE
                templateView.adUnitContainer?.visibility = View.VISIBLE
            }
        }
    }
}

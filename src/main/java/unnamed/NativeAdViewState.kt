/*
 * Sets the visibility of a native ad layout as the ad load moves on. A load hides the ad and
 * loading views and shows the content container. A failure hides the content and loading views.
 * Finishing also hides the footer and title.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.easyappsofficial.inapp.view.InAppNativeAdView

class NativeAdViewState(
    private val adView: InAppNativeAdView,
    private val loadingView: View?,
    private val contentContainer: FrameLayout,
    private val footer: FrameLayout,
    private val titleView: TextView
) : AdListenerBase() {

    override fun onAdFailed() {
        contentContainer.visibility = View.GONE
        loadingView?.visibility = View.GONE
    }

    override fun onAdLoaded() {
        adView.visibility = View.GONE
        // loadingView may be null in the constructor, but onAdLoaded and onFinished use !!. With
        // null, those two throw, so only onAdFailed accepts it.
        loadingView!!.visibility = View.GONE
        contentContainer.visibility = View.VISIBLE
    }

    override fun onFinished() {
        contentContainer.visibility = View.GONE
        footer.visibility = View.GONE
        loadingView!!.visibility = View.GONE
        titleView.visibility = View.GONE
    }
}

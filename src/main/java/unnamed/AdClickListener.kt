/*
 * On click, plays a ScaleAnimator on the clicked view, handing it an
 * InAppNativeAdView.ClickHandler built from adView and callback.
 */
package unnamed

import android.view.View
import com.easyappsofficial.inapp.view.InAppNativeAdView

class AdClickListener(val adView: InAppNativeAdView, val callback: AppInfo) : View.OnClickListener {
    override fun onClick(view: View) {
        val scaleAnimation = ScaleAnimator(view)
        scaleAnimation.startAnimation(InAppNativeAdView.ClickHandler(adView, callback))
    }
}

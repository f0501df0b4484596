/*
 * One click listener whose behaviour depends on _type. With 0 it opens the store listing for an
 * app and notifies the ad view's listener. With any other value it plays a scale animation on the
 * clicked view.
 */
package unnamed

import android.view.View
import com.easyappsofficial.inapp.view.InAppNativeAdView

internal class InstagramClickListener(
    private val _type: Int,
    private val first: Any,
    private val second: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (_type) {
            0 -> {
                // These casts throw ClassCastException if first and second are not the types this
                // _type expects.
                val adView = first as InAppNativeAdView
                val appInfo = second as AppInfo

                AppRestarter.openStoreListing(adView.context, appInfo.packageName.toString())
                adView.listener?.onAdClicked()
            }
            else -> {
                val adapter = first as AboutAdapter
                val holder = second as AboutAdapter.HeaderViewHolder

                ScaleAnimator(v).startAnimation(
                    InstagramClickCallback(v, holder, adapter)
                )
            }
        }
    }
}

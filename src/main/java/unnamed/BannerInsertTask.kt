/*
 * A Runnable that asks the activity's ad loader to load a banner into the container, passing a
 * NativeAdViewState built from the given views, then plays a random scale animation on the same
 * container.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.easyappsofficial.inapp.view.InAppNativeAdView
import com.garlevan.textonphoto.ui.activity.MainActivity

class BannerInsertTask(
    val activity: MainActivity,
    val container: FrameLayout,
    val adView: InAppNativeAdView,
    val overlay: View,
    val bannerContainer: FrameLayout,
    val label: TextView,
) : Runnable {

    override fun run() {
        MainActivity.handler
        // The container is passed both as the load target and inside the state object.
        activity.adLoader()
            .loadBanner(
                container, NativeAdViewState(
                    adView, overlay, container, bannerContainer, label
                )
            )
        // No player instance is ever assigned here
        val animationPlayer: ScaleAnimator.RandomAnimationPlayer? = ScaleAnimator.RandomAnimationPlayer
        animationPlayer!!.playRandomAnimation(container)
    }
}

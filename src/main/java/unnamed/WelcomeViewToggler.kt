/*
 * Ad listener driving the welcome activity's loading view: onAdLoaded makes it visible, while
 * onAdFailed and onFinished set it to GONE, so it takes no layout space.
 */
package unnamed

import android.view.View

import com.garlevan.textonphoto.ui.activity.WelcomeActivity

class WelcomeViewToggler(val activity: WelcomeActivity) :
    AdListenerBase() {
    override fun onAdFailed() {
        val handler1 = WelcomeActivity.mainHandler
        activity.loadingView().visibility = View.GONE
    }

    override fun onAdLoaded() {
        val handler1 = WelcomeActivity.mainHandler
        activity.loadingView().visibility = View.VISIBLE
    }

    override fun onFinished() {
        val handler1 = WelcomeActivity.mainHandler
        activity.loadingView().visibility = View.GONE
    }
}

/*
 * Both ad outcomes go on to the next screen; only a closed ad sets isReady first.
 */
package unnamed

import com.garlevan.textonphoto.ui.activity.SplashActivity

class SplashActivityCallback(val activity: SplashActivity) : SaveResultCallback() {
    override fun onAdClosed() {
        activity.isReady = true
        SplashActivity.openNextScreen(activity)
    }

    override fun onAdFailed() {
        SplashActivity.openNextScreen(activity)
    }
}

/*
 * Connects ad events to the splash screen. A load posts onReadyAction to the main handler unless
 * readyHandled is set, and a finish opens the next screen unless nextScreenOpened is set.
 */
package unnamed

import com.garlevan.textonphoto.ui.activity.SplashActivity

class SplashTimeoutTask(
    @JvmField val activity: SplashActivity?,
    @JvmField val onReadyAction: Runnable,
) : AdListenerBase() {

    override fun onLoaded() {
        if (!activity!!.readyHandled) {
            SplashActivity.mainHandler
            SplashActivity.mainHandler.post(this.onReadyAction)
        }
    }

    override fun onFinished() {
        if (!activity!!.nextScreenOpened) {
            SplashActivity.openNextScreen(this.activity)
        }
    }

}

/*
 * When invoked, builds AdLoadSetup with 4 and a SplashNextStep for the splash activity, then posts
 * a SplashPollRunnable for them to the main handler.
 */
package unnamed

import com.garlevan.textonphoto.ui.activity.SplashActivity
import kotlin.jvm.internal.Lambda

class SplashAdLauncher(val activity: SplashActivity) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        val advSetup = AdLoadSetup(
            activity, 4
        )
        val adLoader = SplashNextStep(activity, advSetup)
        SplashActivity.mainHandler.post(SplashPollRunnable(adLoader))
    }

}

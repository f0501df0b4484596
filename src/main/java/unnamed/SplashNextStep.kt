package unnamed

import com.garlevan.textonphoto.ui.activity.SplashActivity

/**
 * The splash screen's next step, posted once the app instance exists: it runs the set-up step.
 */
class SplashNextStep(val activity: SplashActivity, val setup: AdLoadSetup) : Runnable {
    /**
     * Only delegates, so setup runs on the thread that handles this post.
     */
    override fun run() {
        setup.run()
    }
}

package unnamed

import android.content.Intent
import com.garlevan.textonphoto.ui.activity.MainActivity
import com.garlevan.textonphoto.ui.activity.SplashActivity

/**
 * A start-up step. Kind 4 leaves the splash screen for the next one; kind 2 opens the main screen
 * and closes the current one.
 */
class AdLoadSetup(val activity: BaseActivity, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 4) {
            SplashActivity.openNextScreen(activity as SplashActivity)
        } else {
            activity.startActivity(Intent(activity, MainActivity::class.java))
            activity.finish()
        }
    }
}

package unnamed

import android.content.Intent
import com.garlevan.textonphoto.ui.activity.MainActivity
import com.garlevan.textonphoto.ui.activity.PermissionsActivity
import com.garlevan.textonphoto.ui.activity.SplashActivity

/**
 * A start-up step. Kind 4 leaves the splash screen for the next one; kind 2 closes the current
 * screen for the main one, through the permissions screen while storage access is not granted.
 */
class AdLoadSetup(val activity: BaseActivity, val kind: Int) : Runnable {
    override fun run() {
        // The cast holds only while kind 4 is made with a SplashActivity. Any other activity with
        // kind 4 throws ClassCastException.
        if (kind == 4) {
            SplashActivity.openNextScreen(activity as SplashActivity)
        } else {
            val granted = PermissionRequest.hasPermissions(activity, PermissionRequest.STORAGE_PERMISSIONS)
            val next = if (granted) MainActivity::class.java else PermissionsActivity::class.java
            activity.startActivity(Intent(activity, next))
            // finish runs after startActivity, so this screen leaves the back stack.
            activity.finish()
        }
    }
}

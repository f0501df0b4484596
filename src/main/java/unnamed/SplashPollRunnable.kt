package unnamed

import com.garlevan.textonphoto.TextOnPhotosApp
import com.garlevan.textonphoto.ui.activity.SplashActivity

class SplashPollRunnable(next: SplashNextStep) : Runnable {
    val runnable: Runnable = next

    override fun run() {
        // If the TextOnPhotosApp has been loaded, run the next step
        if (TextOnPhotosApp.instance != null) {
            SplashActivity.mainHandler.run {
                post(runnable)
                // Remove any pending copy of this poll so it stops once the next step is posted.
                removeCallbacks(this@SplashPollRunnable)
            }
        } else {
            // ..otherwise, another poll
            SplashActivity.mainHandler.postDelayed(this, 100)
        }
    }
}

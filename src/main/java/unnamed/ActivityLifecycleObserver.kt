package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Only pause and resume are tracked. The other lifecycle callbacks do nothing.
 */
class ActivityLifecycleObserver : Application.ActivityLifecycleCallbacks {
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityPaused(activity: Activity) {
        val session =
            AppTracker.current()

        if (session.shouldTrack("onPause")) {
            val tracker = session.tracker
            // The paused flag is set before PauseTask is queued, so the state already shows the
            // pause when the task runs.
            tracker.state.paused = true
            val action = PauseTask(tracker)
            tracker.eventQueue.enqueue(action)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        val session =
            AppTracker.current()

        if (session.shouldTrack("onResume")) {
            val tracker = session.tracker
            // The flag is cleared before ResumeTask is queued, matching the order used on pause.
            tracker.state.paused = false
            val action = ResumeTask(tracker)
            tracker.eventQueue.enqueue(action)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityDestroyed(activity: Activity) {}
}

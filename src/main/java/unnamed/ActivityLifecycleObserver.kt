/*
 * Forwards activity pause and resume events to the tracker returned by AppTracker.getClient().
 * Each event is first checked with isCallAllowed. When it is allowed, the shared state's paused
 * flag is set on the calling thread, and then a PauseTask or ResumeTask is posted to the tracker's
 * executor. The other lifecycle callbacks do nothing.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityLifecycleObserver : Application.ActivityLifecycleCallbacks {
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityPaused(activity: Activity) {
        val session =
            AppTracker.getClient()

        if (session.isCallAllowed("onPause")) {
            val tracker = session.core!!
            // The flag is written before the task is posted, so the queued task already sees the
            // new value. If core is null, !! throws here.
            tracker.state.paused = true
            val action = PauseTask(tracker)
            tracker.executor.post(action)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        val session =
            AppTracker.getClient()

        if (session.isCallAllowed("onResume")) {
            val tracker = session.core!!
            tracker.state.paused = false
            val action = ResumeTask(tracker)
            tracker.executor.post(action)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityDestroyed(activity: Activity) {}
}

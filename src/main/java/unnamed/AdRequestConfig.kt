package unnamed

import android.app.Activity

/**
 * The consent form that the consent SDK loaded: shown when the user must still give consent, and
 * telling its callback when the user is done with it.
 */
interface AdRequestConfig {
    /**
     * Needs a live activity to show the form on.
     */
    fun show(activity: Activity, callback: ConsentRequestCallback)

    interface ConsentRequestCallback {
        fun onComplete()
    }
}

package unnamed

import com.google.android.gms.ads.initialization.InitializationStatus

/**
 * Listener for the AdMob banner that AdManager holds: told when the SDK has started.
 */
interface BannerListener {
    /**
     * The empty default lets an implementer leave the callback out.
     */
    fun onStatus(status: InitializationStatus) {}
}

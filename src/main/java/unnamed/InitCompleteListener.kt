/*
 * Forwards ad SDK initialisation completion to owner's bannerListener. When bannerListener is
 * null, the status is dropped.
 */
package unnamed

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class InitCompleteListener(
    private val owner: AdManager,
) : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        owner.bannerListener?.onStatus(status)
    }
}

package unnamed

import android.app.Application
import java.lang.ref.WeakReference

/**
 * Holds the running Application for code that has no Context of its own. Set in
 * TextOnPhotosApp.onCreate.
 */
object AppHolder {
    @JvmStatic
    var appRef: WeakReference<Application>? = null
}

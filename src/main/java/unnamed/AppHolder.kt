package unnamed

import android.app.Application
import android.content.Context
import java.lang.ref.WeakReference

/**
 * Holds the running Application for code that has no Context of its own. Set in
 * TextOnPhotosApp.onCreate.
 */
object AppHolder {
    /**
     * getAppContext throws NullPointerException if it is called before this is set, or after the
     * application is collected.
     */
    @JvmStatic
    var appRef: WeakReference<Application>? = null

    /** The application, once it has started. */
    @JvmStatic
    fun getAppContext(): Context = appRef!!.get()!!
}

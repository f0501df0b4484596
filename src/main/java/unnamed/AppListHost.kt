package unnamed

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * The screen that shows the "more apps" sheet, and what the apps service is asked with.
 */
class AppListHost(activity: Activity, auth: AuthParams) {
    @JvmField
    val contextRef: WeakReference<Context> = WeakReference(activity)

    fun getContextRef(): WeakReference<Context> = contextRef

    var store: ContextStore? = null
    var dataSource: DataSource? = null

    /**
     * The title's text size in sp; -1 keeps the default.
     */
    var titleTextSize: Float = -1.0f

    val rootView: View = activity.window.decorView
    /**
     * Posts from this handler run on the main thread, whichever thread built the host.
     */
    val handler = Handler(Looper.getMainLooper())

    val baseUrl: String = "https://${auth.appDomain}/${auth.path}/"
    /**
     * Both apiToken and appKey carry auth.appDomain, so both are null when the domain is.
     */
    val apiToken: String? = auth.appDomain
    val appName: String = activity.packageName
    val appKey: String? = auth.appDomain
    /**
     * This is only the language code, such as "en". It is read once, so a later locale change is
     * not seen.
     */
    val locale: String = Locale.getDefault().language
}

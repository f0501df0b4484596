package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/**
 * Opens the store page of an app picked in the "more apps" list.
 */
class AppClickListener(private val host: AppListHost) {
    fun onError(position: Int, link: String) {
        // Does nothing once the context has been collected.
        val context = host.getContextRef().get() ?: return
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}

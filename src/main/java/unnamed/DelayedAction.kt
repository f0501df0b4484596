package unnamed

import android.widget.Toast
import com.iamdeveloper.textonphoto.R

/**
 * Runs after the "more apps" sheet has closed without a list: kind 3 tells that the list could not
 * be fetched, kind 5 that there are no apps to show.
 */
class DelayedAction(private val host: AppListHost, private val kind: Int) : Runnable {
    override fun run() {
        // When the host's context reference has been cleared, no toast is shown.
        val context = host.getContextRef().get() ?: return
        // Any kind other than 5 shows the connection error.
        val message = if (kind == 5) R.string.inapp_no_apps else R.string.inapp_error_connection
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}

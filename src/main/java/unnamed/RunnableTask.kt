/*
 * Runs one deferred action picked by kind, casting target to the type that action needs: 1
 * refreshes a Refreshable, 2 and 4 show an interstitial on the about or web view screen with a
 * follow-up callback, 3 shows a non-cancelable update dialog, 5 hides the soft keyboard for a
 * view, and any other kind runs target as a FailableRunnable, with Failable.run rethrowing checked
 * exceptions as unchecked. A target of the wrong type throws ClassCastException when run.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.iamdeveloper.textonphoto.R
import com.garlevan.textonphoto.ui.activity.AboutActivity
import com.garlevan.textonphoto.ui.activity.MainActivity
import com.garlevan.textonphoto.ui.activity.WebViewActivity
import com.garlevan.textonphoto.view.TappableButton
import org.apache.commons.lang3.function.Failable
import org.apache.commons.lang3.function.FailableRunnable

class RunnableTask(
    val target: Any,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (target as Refreshable).refresh()
            2 -> {
                val context = target as AboutActivity
                if (AdConfig.flavor.equals("fan", ignoreCase = true)) {
                    context.getAdManager().showInterstitial(context, true, AboutActivityAdCallback(context))
                } else {
                    context.getAdManager().showInterstitial(context, true, AboutActivityAdCallback(context))
                }
            }
            3 -> {
                val context = target as MainActivity
                val dialogView =
                    LayoutInflater.from(context).inflate(R.layout.update_latest_version_layout, null)
                val dialogBuilder = AlertDialogBuilder(context)
                dialogBuilder.positiveText = context.getString(R.string.update_available_label)
                dialogBuilder.customView = dialogView
                dialogBuilder.cancelable = false
                dialogBuilder.create()
                dialogBuilder.show()
                // Buttons are found in the inflated view after show(); both listeners receive the
                // dialog builder, the upgrade one also the activity.
                val restartBtn = dialogView.findViewById<TappableButton>(R.id.upgrade_button)
                restartBtn.setOnClickListener(UpgradeClickListener(dialogBuilder, context))
                val cancelBtn = dialogView.findViewById<View>(R.id.no_thanks_button)
                cancelBtn.setOnClickListener(ViewClickListener(dialogBuilder, 2))
            }
            4 -> {
                val context = target as WebViewActivity
                if (AdConfig.flavor.equals("fan", ignoreCase = true)) {
                    context.adManager.value.showInterstitial(context, true, WebViewBackHandler(context))
                } else {
                    context.adManager.value.showInterstitial(context, true, WebViewBackHandler(context))
                }
            }
            5 -> {
                val view = target as View
                val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // HIDE_NOT_ALWAYS leaves the keyboard up when it was shown explicitly.
                imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
            else -> Failable.run(target as FailableRunnable<Throwable>)
        }
    }
}

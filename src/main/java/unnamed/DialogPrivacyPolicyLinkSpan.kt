/*
 * Turns part of the permissions screen's accept text into a privacy-policy link. A click dismisses
 * the dialog and opens WebViewActivity with a title and a policy path ending in the app language.
 * The span is drawn underlined in the primary color on a transparent background, whether pressed
 * or not.
 */
package unnamed

import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.iamdeveloper.textonphoto.R
import com.garlevan.textonphoto.ui.activity.PermissionsActivity
import com.garlevan.textonphoto.ui.activity.WebViewActivity

class DialogPrivacyPolicyLinkSpan(
    val controller: AlertDialogBuilder,
    val activity: PermissionsActivity,
    val matchText: String
) : ClickableSpan() {

    override fun onClick(widget: View) {
        controller.dismiss()
        val intent = Intent(activity, WebViewActivity::class.java)
            .putExtra("fast_web_view_title", activity.getString(R.string.privacy_policy_label))
        // When no language is stored, "en" is used, so the URL extra becomes
        // android/privacy/textonphoto/en.
        val localeString = SharedPrefsStore().prefs.getString("KEY_APP_LANGUAGE", "en")

        activity.startActivity(
            intent
                .putExtra("fast_web_view_url", String.format("android/privacy/textonphoto/%1s", localeString))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
        // The pressed branch is taken only when the current selection exactly equals matchText. A
        // selectionStart of -1 means no selection, and passing it to substring would throw, so
        // that case is skipped.
        if (activity.acceptTextView.isPressed) {
            if (activity.acceptTextView.selectionStart != -1) {
                val selectedText = activity.acceptTextView.text.toString().substring(
                    activity.acceptTextView.selectionStart,
                    activity.acceptTextView.selectionEnd
                )
                if (selectedText == matchText) {
                    // link color on press
                    ds.color = ColorUtils.getColor(activity, R.color.colorPrimary)
                    // link background color on press
                    ds.bgColor = Color.TRANSPARENT
                    return
                }
            }
        }

        // The fallback sets the same color and background as the pressed branch, so the look does
        // not change on press.
        ds.color = ColorUtils.getColor(activity, R.color.colorPrimary)
        ds.bgColor = Color.TRANSPARENT
    }
}

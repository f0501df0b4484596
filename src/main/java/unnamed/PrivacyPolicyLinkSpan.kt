/*
 * Clickable span for the privacy-policy text in PermissionsActivity. Tapping it builds and shows
 * an agreement dialog through AlertDialogBuilder, and that dialog's message carries the policy
 * label as another clickable span. When drawn, the span is underlined and colored with
 * colorPrimary.
 */
package unnamed

import android.graphics.Color
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.iamdeveloper.textonphoto.R
import com.garlevan.textonphoto.ui.activity.PermissionsActivity

    class PrivacyPolicyLinkSpan(
        val activity: PermissionsActivity,
        val text: String
    ) : ClickableSpan() {

        override fun onClick(widget: View) {
            try {
                val link = activity.getString(R.string.privacy_policy_label)
                val builder = AlertDialogBuilder(activity)
                builder.positiveText = activity.getString(R.string.ok_label).toString()
                val dialogView = activity.layoutInflater.inflate(R.layout.dialog_agreement, null)
                builder.customView = dialogView
                // Posting defers the font change to a later pass of the UI thread instead of
                // running it while the dialog is still being built.
                dialogView.post(
                    DialogFontRunnable(3, activity, dialogView)
                )
                val textView = dialogView.findViewById<TextView>(R.id.agreement_msg_text)
                val t = activity.getString(R.string.dialog_agreement_msg)
                // The message resource is a format pattern, and the policy label is inserted into
                // it; applySpans is then given that same label string to locate.
                textView.text = String.format(t, link)
                // Without LinkMovementMethod the TextView does not pass taps to its
                // ClickableSpans, so the inner link would not respond.
                textView.movementMethod = LinkMovementMethod.getInstance()
                FontUtils.applySpans(textView, arrayOf<String>(link), arrayOf<ClickableSpan>(
                    DialogPrivacyPolicyLinkSpan(builder, activity, link)
                ))
                builder.setTitle(activity.getString(R.string.dialog_agreement_title))
                builder.cancelable = true
                builder.callbacks = CacheLogger()
                builder.create()
                builder.show()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = true
            val acceptTextView = activity.acceptTextView
            // selectionStart is -1 when there is no selection, so this branch runs only while
            // acceptTextView is pressed and has a selection.
            if (acceptTextView.isPressed && acceptTextView.selectionStart != -1) {
                val text = acceptTextView.text.toString()
                val startPosition = acceptTextView.selectionStart
                val endPosition = acceptTextView.selectionEnd
                val selectedText = text.substring(startPosition, endPosition)
                // The background is cleared only when the pressed selection is exactly this span's
                // text; otherwise only the foreground color is set.
                if (selectedText == this.text) {
                    ds.color = ColorUtils.getColor(activity, R.color.colorPrimary)
                    ds.bgColor = Color.TRANSPARENT
                    return
                }
            }
            ds.color = ColorUtils.getColor(activity, R.color.colorPrimary)
        }
    }

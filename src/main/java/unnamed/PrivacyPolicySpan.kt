/*
 * Provides two clickable spans for the welcome screen's policy text. PrivacyPolicySpan opens
 * WebViewActivity with a localized title and a policy path built from the stored KEY_APP_LANGUAGE
 * value. AgreementSpan shows an agreement dialog whose message carries a PrivacyPolicySpan on the
 * policy label. Both draw underlined accent-colored text. While the policy text view is pressed
 * and its selection equals their link text, both also clear the background highlight.
 */
package unnamed

import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.iamdeveloper.textonphoto.R
import com.garlevan.textonphoto.ui.activity.WebViewActivity
import com.garlevan.textonphoto.ui.activity.WelcomeActivity
import android.text.method.LinkMovementMethod
import android.widget.TextView

/**
 * span handler for the privacy policy link on the welcome screen
 */
class PrivacyPolicySpan(private val activity: WelcomeActivity, private val link: String): ClickableSpan() {

    /**
     * The language code defaults to "en" when unset and is appended as the last path segment, so
     * "fr" gives android/privacy/textonphoto/fr.
     */
    override fun onClick(widget: View) {
        activity.startActivity(
            Intent(activity, WebViewActivity::class.java)
        .putExtra(
            "fast_web_view_title",
            activity.getString(R.string.privacy_policy_label)
        ).putExtra(
            "fast_web_view_url",
            String.format("android/privacy/textonphoto/%1s", SharedPrefsStore().prefs!!.getString("KEY_APP_LANGUAGE", "en")))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true

        // selectionStart is -1 when there is no selection, and that case is excluded before
        // substring. The text always comes from the activity's policy view, even when this span is
        // attached to the dialog's message.
        if(activity.getPolicyTextView().isPressed && activity.getPolicyTextView().selectionStart != -1){
            val substring = activity.getPolicyTextView().text.toString()
                .substring(activity.getPolicyTextView().selectionStart,
                    activity.getPolicyTextView().selectionEnd)
            // Only an exact match with link clears the press background; the text color is the
            // accent in every case.
            if(substring == link){
                ds.bgColor = Color.TRANSPARENT
                ds.color = getColor(activity, R.color.colorAccent)
                return
            }
        }
        ds.color = getColor(activity, R.color.colorAccent)
    }
}

class AgreementSpan(val activity: WelcomeActivity, val linkText: String) : ClickableSpan() {

    override fun onClick(widget: View) {
        try {
            val policyLabel = activity.getString(R.string.privacy_policy_label)
            val messageTemplate = activity.getString(R.string.dialog_agreement_msg)
            // The template is filled with the policy label, and applySpans later receives that
            // same label as the text to attach a PrivacyPolicySpan to.
            val message = String.format(messageTemplate, policyLabel)
            val layout = activity.layoutInflater.inflate(R.layout.dialog_agreement, null)
            val builder = AlertDialogBuilder(activity).apply {
                customView = layout
                setTitle(activity.getString(R.string.dialog_agreement_title))
                positiveText = activity.getString(R.string.ok_label)
                cancelable = true
                callbacks = ViewHelper()
            }
            // The dialog is shown before its message text is filled in, and layout.post queues
            // DispatchRunnable to run later on the layout's thread.
            builder.create()
            builder.show()
            val messageTextView = layout.findViewById<TextView>(R.id.agreement_msg_text)
            layout.post(DispatchRunnable(4, activity, layout))
            messageTextView.setText(message)
            messageTextView.movementMethod = LinkMovementMethod.getInstance()
            messageTextView.setLinkTextColor(Color.BLACK)
            FontUtils.applySpans(
                messageTextView,
                arrayOf(policyLabel),
                arrayOf<ClickableSpan>(PrivacyPolicySpan(activity, policyLabel))
            )
        } catch (ex: Throwable) {
            // Any failure while building or showing the dialog is only printed, so the tap has no
            // further effect.
            ex.printStackTrace()
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
        if (activity.getPolicyTextView().isPressed && activity.getPolicyTextView().selectionStart != -1) {
            val selectedText = activity.getPolicyTextView().getText().toString()
                .substring(activity.getPolicyTextView().selectionStart, activity.getPolicyTextView().selectionEnd)
            if (selectedText == linkText) {
                // A value of 0 is fully transparent, the same as Color.TRANSPARENT in
                // PrivacyPolicySpan.
                ds.bgColor = 0
                ds.color = ColorUtils.getColor(activity, R.color.colorAccent)
                return
            }
        }
        ds.color = ColorUtils.getColor(activity, R.color.colorAccent)
    }
}

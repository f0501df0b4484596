/*
 * Validates the feedback form and, when it passes, hands the subject and message to an email app.
 * Checks run in a fixed order: both fields empty, then subject empty, then message empty, then the
 * log checkbox. The first match decides the single toast or action. Any exception thrown while
 * reading views or starting the activity is caught and printed.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.iamdeveloper.textonphoto.R
import com.garlevan.textonphoto.ui.activity.FeedbackActivity

class FeedbackSendClickListener(@JvmField val activity: FeedbackActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        FeedbackActivity.mainHandler
        try {
            val sub: String = (activity.subjectInput.value as EditText).getText().toString()
            val msg: String = (activity.descriptionInput.value as EditText).getText().toString()
            CacheLogger.isEmptyValue(sub) != false
            // Example: subject "Hi" with an empty message skips the first two branches and shows
            // the describe-field toast.
            if (CacheLogger.isEmptyValue(sub) != false && CacheLogger.isEmptyValue(msg) != false) {
                ToastUtil.makeText(activity,
                    activity.getString(R.string.enter_valid_fields_required_text), 1).show()
            } else if (CacheLogger.isEmptyValue(sub)) {
                ToastUtil.makeText(activity,
                    activity.getString(R.string.enter_valid_subject_field_required_text),
                    1).show()
            } else if (CacheLogger.isEmptyValue(msg)) {
                ToastUtil.makeText(activity,
                    activity.getString(R.string.enter_valid_describe_field_required_text),
                    1).show()
            } else if ((activity.logCheckBox.value as CheckBox).isChecked) {
                // Submit is disabled before the launch and re-enabled as soon as startActivity
                // returns, not when the email app closes.
                activity.setSubmitEnabled(false)
                val recipient = "feedback@app.example"
                val intent = Intent("android.intent.action.SENDTO")
                // A SENDTO intent with a mailto: URI limits resolution to email apps. The
                // recipient, subject and body travel as extras.
                intent.setData(Uri.parse("mailto:"))
                intent.putExtra("android.intent.extra.EMAIL", arrayOf(recipient))
                intent.putExtra("android.intent.extra.SUBJECT", sub)
                intent.putExtra("android.intent.extra.TEXT", msg)
                // If no app resolves the intent, nothing starts and no message is shown.
                if (intent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(intent)
                }
                activity.setSubmitEnabled(true)
            } else {
                ToastUtil.makeText(activity, activity.getString(R.string.send_logs_msg),
                    1).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

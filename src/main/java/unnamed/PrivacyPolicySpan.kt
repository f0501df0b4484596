package unnamed

import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.iamdeveloper.textonphoto.R
import com.garlevan.textonphoto.ui.activity.WebViewActivity
import com.garlevan.textonphoto.ui.activity.WelcomeActivity

/**
 * span handler for the privacy policy link on the welcome screen
 */
class PrivacyPolicySpan(private val activity: WelcomeActivity, private val link: String): ClickableSpan() {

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

        // Checking selectionStart against -1 keeps substring from getting a negative index. A
        // pressed selection equal to link loses its highlight background.
        if(activity.inputView()!!.isPressed && activity.inputView()!!.selectionStart != -1){
            val substring = activity.inputView()!!.text.toString()
                .substring(activity.inputView()!!.selectionStart,
                    activity.inputView()!!.selectionEnd)
            if(substring == link){
                ds.bgColor = Color.TRANSPARENT
                ds.color = getColor(activity, R.color.colorAccent)
                return
            }
        }
        // Otherwise the span keeps the default background but takes the accent color.
        ds.color = getColor(activity, R.color.colorAccent)
    }
}

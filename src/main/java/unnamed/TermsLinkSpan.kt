/*
 * The span starts WebViewActivity from the given activity and passes it the terms title string and
 * AppConstants.termsUrl under the fast_web_view extras keys.
 */
package unnamed

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.garlevan.textonphoto.ui.activity.WebViewActivity
import com.iamdeveloper.textonphoto.R

/** The terms link: opens the terms page in the web screen. */
class TermsLinkSpan(val activity: BaseActivity, val link: String) : ClickableSpan() {
    override fun onClick(widget: View) {
        activity.startActivity(
            Intent(activity, WebViewActivity::class.java)
                .putExtra("fast_web_view_title", activity.getString(R.string.terms_label))
                .putExtra("fast_web_view_url", AppConstants.termsUrl)
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        // super applies the link colour and underline first; the underline is then forced on.
        super.updateDrawState(ds)
        ds.isUnderlineText = true
    }
}

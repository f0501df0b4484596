/*
 * When the save completes, goes back from the given WebViewActivity through ActivityHelper.goBack.
 */
package unnamed

import com.garlevan.textonphoto.ui.activity.WebViewActivity

class WebViewBackHandler(val activity: WebViewActivity) : SaveResultCallback() {
    override fun onComplete() {
        ActivityHelper.goBack(activity)
    }
}

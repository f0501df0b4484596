/*
 * Retrofit callback that shows a fetched page in the activity's web view. A response with a body
 * is rendered as UTF-8 HTML. A network failure, or a response with no body, falls back to loading
 * url directly.
 */
package unnamed

import com.garlevan.textonphoto.ui.activity.WebViewActivity
import com.garlevan.textonphoto.view.AdvancedWebView
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WebPageCallback(
    val activity: WebViewActivity,
    val url: String?
) : Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        t.message
        activity.getWebView().loadUrl(url.toString())
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (response.body() != null) {
            // string() reads the whole body at once. With a null base URL, relative links in the
            // HTML are not resolved against url.
            activity.getWebView().loadDataWithBaseURL(null, response.body()!!.string(), "text/html", "utf-8", null)
        } else {
            val advancedWebView: AdvancedWebView? = activity.getWebView()
            advancedWebView?.loadUrl(url.toString())
        }
    }

}

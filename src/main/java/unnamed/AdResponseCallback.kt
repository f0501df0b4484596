/*
 * Turns the Retrofit callback for an InAppAdResponse request into success or error calls on an
 * optional InAppNativeAdView.ResultCallback. Only a successful HTTP response whose body is
 * non-null and marked available reaches onSuccess. Every other outcome passes a message to
 * onError. A null callback turns every path into a no-op.
 */
package unnamed

import com.easyappsofficial.inapp.view.InAppNativeAdView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdResponseCallback(resultCallback: InAppNativeAdView.ResultCallback<InAppAdResponse, String?>?) : Callback<InAppAdResponse> {
    val callback: InAppNativeAdView.ResultCallback<InAppAdResponse, String?>?
    override fun onResponse(call: Call<InAppAdResponse>, response: Response<InAppAdResponse>) {
        val responseMessage: String = response.message()
        if (response.isSuccessful) {
            if (response.body() != null) {
                val requestResult = response.body()
                if (requestResult != null && requestResult.available) {
                    if (callback != null) callback.onSuccess(requestResult)
                } else {
                    if (callback != null) callback.onError("App is not available")
                }
            } else {
                if (callback != null) callback.onError("App is not available")
            }
        } else {
            // A non-2xx status puts the numeric code in the message; for example, 404 gives "Error
            // code is 404".
            if (callback != null) callback.onError("Error code is ${response.code()}")
        }
    }

    override fun onFailure(call: Call<InAppAdResponse>, t: Throwable) {
        val tmpErrorMessage: String = t.message.toString()
        // Covers transport or conversion failures. The throwable's message goes into the template,
        // so a null message gives the text "Error code is null".
        if (callback != null) callback.onError("Error code is ${t.message}")
    }

    init {
        callback = resultCallback
    }
}

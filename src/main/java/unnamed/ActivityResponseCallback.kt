/*
 * Handles a Retrofit response for MainActivity. On success with a non-null body, it casts the body
 * to a list of AppInfo and passes the activity's package name once per entry. Any exception in
 * that path is printed. A failure only reads the throwable's message.
 */
package unnamed

import com.garlevan.textonphoto.ui.activity.MainActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ActivityResponseCallback(private val activity: MainActivity, x: RunnableTask) : Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {
        t.message
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        response.body().toString()
        try {
            // Both checks gate the cast below, so an unsuccessful or empty response skips the
            // loop.
            if (response.isSuccessful && response.body() != null) {
                // A body that is not a list of AppInfo throws ClassCastException, which is caught
                // and printed below.
                val appDataList = response.body() as List<AppInfo>
                for (appEntry in appDataList) {
                    null.g(activity.packageName)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

}

package unnamed

import android.content.Context
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

/**
 * The maker's ad-settings service: the ad settings of its apps, which AdConfigCallback applies.
 */
interface AdConfigService {
    /**
     * The path is fixed to this app, and Gson parses the answer into a list.
     */
    @GET("android/audiences/textonphoto")
    fun fetchAudiences(): Call<List<AudiencesConfig>>

    companion object {
        /**
         * Asks for the settings at the app's start, from the app's domain (one of the hidden
         * strings: while it is unknown the request fails and the defaults hold).
         */
        @JvmStatic
        fun request(context: Context) {
            // A new Retrofit is built on every call. Retrofit requires the base URL to end with a
            // slash. enqueue returns at once, and the callback runs later.
            Retrofit.Builder().baseUrl("https://${AppConstants.appDomain}/")
                .addConverterFactory(GsonConverterFactory.create()).build()
                .create(AdConfigService::class.java).fetchAudiences()
                .enqueue(AdConfigCallback(null, context))
        }
    }
}

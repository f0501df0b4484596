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
    @GET("android/audiences/textonphoto")
    fun fetchAudiences(): Call<List<AudiencesConfig>>

    companion object {
        /**
         * Asks for the settings at the app's start. The service's address is one of the hidden
         * strings: when it is not a usable URL no request is made and the defaults hold.
         */
        @JvmStatic
        fun request(context: Context) {
            val retrofit = try {
                Retrofit.Builder().baseUrl(AppConstants.appDomain)
                    .addConverterFactory(GsonConverterFactory.create()).build()
            } catch (e: IllegalArgumentException) {
                return
            }
            retrofit.create(AdConfigService::class.java).fetchAudiences()
                .enqueue(AdConfigCallback(null, context))
        }
    }
}

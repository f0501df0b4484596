package unnamed

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The maker's apps service: the list of its apps, for the "more apps" sheet.
 */
interface AppsService {
    /**
     * "apps" resolves against the base URL. Retrofit URL-encodes each query value.
     */
    @GET("apps")
    fun fetchApps(
        @Query("app") appName: String,
        @Query("key") appKey: String,
        @Query("lang") locale: String
    ): Call<List<AppInfo>>
}

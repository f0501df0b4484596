package unnamed

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

/** The maker's pages service: a page (privacy policy, terms, site) by its path. */
interface WebPageService {
    @GET
    fun fetchPage(@Url path: String): Call<ResponseBody>
}

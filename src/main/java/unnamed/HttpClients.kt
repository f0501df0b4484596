package unnamed

import okhttp3.OkHttpClient

/**
 * The HTTP clients of the app's services: each request carries the service's token.
 */
object HttpClients {
    /**
     * Runs once before the first client is made.
     */
    @JvmField
    val initializer = Initializer()

    class Initializer {
        @Volatile
        private var client: OkHttpClient? = null

        fun initialize() {
            if (client == null) client = OkHttpClient()
        }

        // Makes the base client on first use when initialize was not called.
        internal fun base(): OkHttpClient = client ?: OkHttpClient().also { client = it }
    }

    @JvmStatic
    fun createClient(apiToken: String): OkHttpClient =
        initializer.base().newBuilder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $apiToken").build())
        }.build()
}

/*
 * Contract for saving and loading cookies per URL.
 */
package unnamed

import kotlin.jvm.JvmField
import okhttp3.Cookie
import okhttp3.HttpUrl

interface CacheStore {
    fun save(url: HttpUrl, entries: List<Cookie>)

    fun load(url: HttpUrl): List<Cookie>

    companion object {

        // Exposed to Java as a static field.
        @JvmField
        val defaultHelper = FontUtils()
    }
}

package unnamed

import kotlin.jvm.JvmField

/**
 * Saves and loads cache entries keyed by request URL.
 */
interface CacheStore {
    fun save(url: RequestUrl, entries: List<CacheEntry>)

    fun load(url: RequestUrl): List<CacheEntry>

    companion object {

        @JvmField
        val defaultHelper = FontUtils()
    }
}

package unnamed

/**
 * The HTTP pieces that the decompiled okhttp copies in this package name: okhttp's own types where
 * they fit the calls, else only the members that the copies call.
 */

typealias Protocol = okhttp3.Protocol

typealias Request = okhttp3.Request

/** The queue that a NamedTask runs on. */
open class LogContext

/** The address of a request. */
typealias RequestUrl = okhttp3.HttpUrl

/** A cookie that a cookie store keeps for an address. */
typealias CacheEntry = okhttp3.Cookie

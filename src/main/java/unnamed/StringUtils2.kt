package unnamed

/**
 * Null-safe string comparison.
 */
object StringUtils2 {
    @JvmStatic
    fun equal(a: String?, b: String?): Boolean = a == b
}

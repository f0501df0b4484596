package unnamed

/**
 * One app of the maker's list, as the apps service returns it.
 */
class AppInfo(
    @JvmField val name: String? = null,
    @JvmField val packageName: String? = null,
    @JvmField val enabled: Boolean = false
)

package unnamed

/**
 * What the maker's services need to know of the app: its domain, legal pages, support address and
 * the service path.
 */
class AuthParams(
    @JvmField val appDomain: String?,
    @JvmField val privacyUrl: String?,
    @JvmField val termsUrl: String?,
    @JvmField val supportEmail: String?,
    @JvmField val path: String
)

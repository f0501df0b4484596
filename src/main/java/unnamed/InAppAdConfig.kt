package unnamed

/**
 * Where the maker's house ad of this app is asked for: the service's domain, the privacy and terms
 * pages, the support address and the ad's path.
 */
class InAppAdConfig(
    @JvmField val domain: String,
    @JvmField val privacyUrl: String,
    @JvmField val termsUrl: String,
    @JvmField val supportEmail: String,
    @JvmField val path: String
)

/** The house-ad service's answer: whether an ad is available. */
class InAppAdResponse(@JvmField val available: Boolean = false)

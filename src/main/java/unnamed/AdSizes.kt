package unnamed

/** The IronSource banner sizes that AdLoader can ask for. */
enum class IronSourceBannerSize { BANNER, SMART, RECTANGLE, LARGE }

/** The IronSource ad units that AdLoader can ask for. */
enum class IronSourceAdUnit { BANNER, OFFERWALL, INTERSTITIAL, REWARDED_VIDEO }

/** The AdMob banner sizes that AdLoader can ask for. */
enum class AdMobBannerSize { BANNER, LARGE_BANNER, FULL_BANNER, MEDIUM_RECTANGLE, LEADERBOARD, WIDE_SKYSCRAPER, FLUID, INVALID, SEARCH }

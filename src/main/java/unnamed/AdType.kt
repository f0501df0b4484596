package unnamed

// Enum to define ad types
enum class AdType {
    /**
     * One entry for each of the four listener kinds FacebookAdManager holds.
     */
    BANNER, INTERSTITIAL, REWARDED_VIDEO, OFFERWALL
}

package unnamed

/**
 * Listener for the AdMob banner that AdManager holds.
 */
interface BannerListener

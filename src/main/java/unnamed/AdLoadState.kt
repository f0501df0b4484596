package unnamed

/**
 * Where a loader stands: nothing asked, waiting for the SDK, loaded (DONE) or failed.
 */
enum class AdLoadState { NONE, WAITING, DONE, FAILED }

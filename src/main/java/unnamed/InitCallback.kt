package unnamed

/** Told when an ad SDK has finished starting. */
interface InitCallback {
    /**
     * Takes no result, so a successful start and a failed one are not told apart.
     */
    fun onInitFinished()
}

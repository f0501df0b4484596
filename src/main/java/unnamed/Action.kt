package unnamed

// Implemented by action objects, to perform certain action
interface Action<T> {
    /**
     * Returns nothing, so the implementing object must record any outcome itself.
     */
    fun execute()
}

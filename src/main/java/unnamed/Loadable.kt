package unnamed

/**
 * Implementers report whether loading has finished and their current AdState.
 */
interface Loadable {
    fun isReady(): Boolean
    fun getState(): AdState
}

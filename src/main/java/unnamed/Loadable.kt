/*
 * Exposes an active flag and a nullable current AdState.
 */
package unnamed

interface Loadable {
    val isActive: Boolean
    val state: AdState?
}

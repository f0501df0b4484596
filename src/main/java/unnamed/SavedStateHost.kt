/*
 * A LifecycleProvider that also exposes a SavedStateRegistry.
 */
package unnamed

import androidx.savedstate.SavedStateRegistry

interface SavedStateHost : LifecycleProvider {
    val savedStateRegistry: SavedStateRegistry
}

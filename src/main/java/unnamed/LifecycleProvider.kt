/*
 * Gives callers an AndroidX Lifecycle through a single getter.
 */
package unnamed

interface LifecycleProvider {
    fun getLifecycle(): androidx.lifecycle.Lifecycle
}

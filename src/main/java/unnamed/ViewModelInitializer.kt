/*
 * Pairs a ViewModel class with a function that builds an instance of it from a Registry.
 */
package unnamed

import androidx.lifecycle.ViewModel

class ViewModelInitializer<T : ViewModel>(val clazz: Class<T>, val initializer: (Registry) -> T)

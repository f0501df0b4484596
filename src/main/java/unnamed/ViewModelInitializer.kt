package unnamed

/**
 * Pairs a view model class with a factory that builds it from a Registry.
 */
class ViewModelInitializer<T : ViewModelBase>(val clazz: Class<T>, val initializer: (Registry) -> T)

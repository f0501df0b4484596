package unnamed

/**
 * Told how a full-screen ad that was asked for ended. Every callback does nothing unless a subclass
 * overrides it.
 */
abstract class SaveResultCallback

package unnamed

/**
 * Holds the default delay source: the main dispatcher when the system property
 * "kotlinx.coroutines.main.delay" is "true" and that dispatcher supports delays,
 * otherwise the fallback executor.
 */
object MainDispatchers {
    @JvmField
    val defaultDelay: Delay

    init {
        var property: String? = null
        try {
            // A SecurityException leaves the property unset, which selects the fallback.
            property = System.getProperty("kotlinx.coroutines.main.delay")
        } catch (e: SecurityException) {
        }
        // parseBoolean accepts only "true", ignoring case. Any other value selects the fallback.
        defaultDelay = if (property == null || !java.lang.Boolean.parseBoolean(property)) {
            DefaultEventLoop.INSTANCE
        } else {
            val main = MainDispatcherLoader.dispatcher
            main.isUnavailable()
            // A main dispatcher that cannot schedule delays is not used.
            if (main !is Delay) DefaultEventLoop.INSTANCE else main
        }
    }
}

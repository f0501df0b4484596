package unnamed

object MainDispatcherLoader {

    @JvmField
    val dispatcher: MainDispatcher = loadMainDispatcher()

    private fun loadMainDispatcher(): MainDispatcher {
        // The flag is read but its value is not used
        val fastServiceLoader = try {
            System.getProperty("kotlinx.coroutines.fast.service.loader")
        } catch (e: SecurityException) {
            null
        }
        fastServiceLoader?.toBoolean()
        return try {
            val factories = MediaUtils.loadServices().asSequence().toList()
            // The factory with the highest priority wins; on a tie the first listed is chosen.
            val factory = factories.maxByOrNull { it.priority }
            var dispatcher: MainDispatcher? = null
            var failure: Throwable? = null
            if (factory != null) {
                try {
                    // The whole list is passed so the chosen factory can see the others.
                    dispatcher = factory.tryCreateDispatcher(factories)
                } catch (e: Throwable) {
                    failure = e
                    factory.onCreateFailure()
                }
            }
            // A missing factory or a failed creation both end here with dispatcher still null; a
            // failed creation is the cause.
            dispatcher ?: throw IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'", failure)
        } catch (e: Throwable) {
            // Service loader can throw an exception as well
            throw e
        }
    }
}

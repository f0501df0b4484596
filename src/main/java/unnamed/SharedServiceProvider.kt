/*
 * Lazily creates the single SharedService.instance on the first call, using double-checked locking
 * on the SharedService class so concurrent first calls build one instance.
 */
package unnamed

object SharedServiceProvider : () -> Any? {
    override fun invoke(): Any? {
        if (SharedService.instance == null) {
            synchronized(SharedService::class.java) {
                if (SharedService.instance == null) {
                    SharedService.instance = SharedService()
                }
            }
        }

        return SharedService.instance
    }
}

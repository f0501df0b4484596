/*
 * Defines a CoroutineJob that receives JobSupport events, and any use of it fails compilation.
 */
package unnamed

@Deprecated(
        message = "This is internal API and may be removed in the future releases",
        level = DeprecationLevel.ERROR
)
interface InternalEventListener : CoroutineJob {
    fun onEvent(event: JobSupport)
}

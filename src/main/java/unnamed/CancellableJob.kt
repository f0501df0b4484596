/*
 * Declares a job that reports the CancellationException describing its cancellation. The ERROR
 * deprecation level makes any Kotlin use of it fail to compile.
 */
package unnamed

import java.util.concurrent.CancellationException

@Deprecated(
    message = "This is internal API and may be removed in the future releases",
    level = DeprecationLevel.ERROR,
)
interface CancellableJob : CoroutineJob {
    fun getCancellationException(): CancellationException
}

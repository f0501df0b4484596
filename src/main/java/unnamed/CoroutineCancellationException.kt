/*
 * Cancellation exception that carries its job, which is excluded from serialization.
 */
package unnamed

import java.util.concurrent.CancellationException

public class CoroutineCancellationException(

    message: String,
    @JvmField @Transient public val job: CoroutineJob
) : CancellationException(message)

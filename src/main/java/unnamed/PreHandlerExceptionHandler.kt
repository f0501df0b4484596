/*
 * Coroutine error handler that forwards exceptions to a reflected Thread pre-handler on two API
 * levels and ignores them on all others.
 */
package unnamed

import android.annotation.SuppressLint
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class PreHandlerExceptionHandler : AbstractCoroutineContextElement(CoroutineErrorHandler.Key), CoroutineErrorHandler {
    @Volatile
    private var _preHandler: Any? = this

    @SuppressLint("DiscouragedPrivateApi", "PrivateApi")
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // On API 26-27, hand the exception to Thread's uncaught exception pre-handler,
        // which is looked up by reflection once and cached (null when unavailable)

        if (android.os.Build.VERSION.SDK_INT in 26..27) {
            val preHandler = when (val current = _preHandler) {
                this -> {
                    try {
                        val clazz = Thread::class.java
                        val getUncaughtExceptionPreHandler =
                            clazz.getDeclaredMethod("getUncaughtExceptionPreHandler")
                        // The method is used only when it is both public and static, because it is
                        // invoked below with a null receiver.
                        if (getUncaughtExceptionPreHandler.modifiers and Modifier.PUBLIC == Modifier.PUBLIC &&
                            getUncaughtExceptionPreHandler.modifiers and Modifier.STATIC == Modifier.STATIC
                        ) {
                            getUncaughtExceptionPreHandler
                        } else {
                            // A non-public or non-static method is cached as null as well, so the
                            // lookup is never retried.
                            null
                        }
                    } catch (t: Throwable) {
                        // cannot use reflection :(
                        null
                    }.also { _preHandler = it }
                }
                else -> current as Method?
            }
            (preHandler?.invoke(null) as? Thread.UncaughtExceptionHandler)?.uncaughtException(Thread.currentThread(), exception)
        }
    }
}

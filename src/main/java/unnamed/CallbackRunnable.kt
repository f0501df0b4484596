/*
 * Runs one of two deferred actions chosen by type. Type 0 delivers a Typeface to a font callback,
 * type 1 schedules a ContextTaskRunnable on the main looper after a randomized delay, and any
 * other type does nothing.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.content.res.ResourcesCompat
import androidx.profileinstaller.ProfileInstallerInitializer
import java.util.Random
import kotlin.math.max

class CallbackRunnable(
    val type: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {
    override fun run() {
        when(type) {
            0 ->  (target as ResourcesCompat.FontCallback).onFontRetrieved(argument as Typeface)
            1 -> {
                // max(1000, 1) is 1000, so the random part is 0–999 ms and the total delay below
                // is 5000–5999 ms.
                val delay = Random().nextInt(max(1000, 1))
                val args = Pair(argument as Context, (target as ProfileInstallerInitializer))
                Build.VERSION.SDK_INT.let {
                    // On API 28 and later the handler comes from MainThreadHandlerFactory; older
                    // versions use a plain main-looper Handler.
                    with(if (it >= 28) MainThreadHandlerFactory.createMainHandler(Looper.getMainLooper()) else Handler(Looper.getMainLooper())) {
                        val context = args.first
                        postDelayed(ContextTaskRunnable(context, 0), (5000 + delay).toLong())
                    }
                }
            }
        }
    }
}

package unnamed

import android.content.Context
import androidx.core.content.ContextCompat

/**
 * Colours from resources, in the context's theme.
 */
object ResourceColors {
    /**
     * On API 23 and later the context's theme applies, so an activity and the application may
     * resolve differently.
     */
    @JvmStatic
    fun resolveColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}

/** The colour resource's value in this context's theme. */
fun Context.resolveColor(colorRes: Int): Int = ResourceColors.resolveColor(this, colorRes)

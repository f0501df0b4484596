package unnamed

import android.content.Context
import androidx.core.content.ContextCompat

/**
 * Colours from resources, in the context's theme.
 */
object ResourceColors {
    @JvmStatic
    fun resolveColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}

package unnamed

import android.content.res.Resources

/**
 * Converts dp to pixels with the display's density.
 */
object Dimensions {
    /**
     * Example: 8 dp at a density of 2.75 gives 22.0 pixels.
     */
    @JvmStatic
    fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density
}

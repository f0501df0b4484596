package unnamed

import androidx.core.graphics.ColorUtils as CoreColorUtils

/**
 * Colour arithmetic.
 */
object ColorUtils {
    /**
     * A three-element buffer per thread for colour-space conversions.
     */
    @JvmField
    val tempArray = ThreadLocal<DoubleArray>()

    /**
     * The colour with its alpha replaced.
     */
    @JvmStatic
    fun withAlpha(color: Int, alpha: Int): Int = CoreColorUtils.setAlphaComponent(color, alpha)

    /**
     * The foreground composited over the background.
     */
    @JvmStatic
    fun compositeColors(foreground: Int, background: Int): Int = CoreColorUtils.compositeColors(foreground, background)

    /**
     * The opaque sRGB colour of the CIE XYZ values (0 to 100 each).
     */
    @JvmStatic
    fun xyzToColor(x: Float, y: Float, z: Float): Int = CoreColorUtils.XYZToColor(x.toDouble(), y.toDouble(), z.toDouble())
}

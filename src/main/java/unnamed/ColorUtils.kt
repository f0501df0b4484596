package unnamed

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils as CoreColorUtils

/**
 * Colour arithmetic.
 */
object ColorUtils {
    /** The app's drawables, as the colour helpers' callers read them. */
    @JvmField
    val drawables = ContextResources.DrawableAccess

    /** The drawable resource, in the context's theme. */
    @JvmStatic
    fun getDrawable(context: Context, drawableRes: Int) = ContextResources.DrawableAccess.getDrawable(context, drawableRes)

    /** The colour resource as a tint list. */
    @JvmStatic
    fun applyTint(context: Context, colorRes: Int) = ContextCompat.getColorStateList(context, colorRes)

    /** The colour resource's value in the context's theme. */
    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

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

/** The colour resource's value in the context's theme. */
fun getColor(context: Context, colorRes: Int): Int = ColorUtils.getColor(context, colorRes)

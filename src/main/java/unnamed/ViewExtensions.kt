package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View

/**
 * dp to whole pixels in this context's display.
 */
fun Context.dp2px(dp: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()

/**
 * Darkens the view while it is pressed, with the theme's pressed-state highlight in front of its
 * content.
 */
fun View.darkenColor() {
    val typedValue = TypedValue()
    // When the theme does not set the attribute, the foreground is left as it was.
    if (context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)) {
        // View.setForeground needs API 23 or later.
        foreground = context.getDrawable(typedValue.resourceId)
    }
}

/**
 * The drawable drawn into a new bitmap of its intrinsic size (1 x 1 when it has none).
 */
fun drawableToBitmap(drawable: Drawable): Bitmap {
    // The drawable's own bitmap is returned, not a copy, so drawing on the result changes what the
    // drawable shows.
    if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
    // Drawables without a size report -1, and createBitmap rejects zero or negative sizes, hence
    // the floor of 1.
    val bitmap = Bitmap.createBitmap(
        drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}

/**
 * A copy of the bitmap whose shape is filled with the colours, top to bottom (one colour fills it
 * plainly).
 */
fun Bitmap.changeBitmapColor(colors: IntArray): Bitmap {
    val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(result)
    canvas.drawBitmap(this, 0f, 0f, null)
    val paint = Paint().apply {
        // SRC_IN keeps the paint only where the bitmap drawn above has alpha, so transparent areas
        // stay clear.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // LinearGradient needs at least two colours, so a single colour is painted flat; an empty
        // array reaches LinearGradient and is rejected.
        if (colors.size == 1) color = colors[0]
        else shader = LinearGradient(0f, 0f, 0f, height.toFloat(), colors, null, Shader.TileMode.CLAMP)
    }
    canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    return result
}

/**
 * Text sizes given in pixels, as sp.
 */
object SizeConverter {
    @JvmStatic
    fun convert(size: Int): Float = size / Resources.getSystem().displayMetrics.scaledDensity
}

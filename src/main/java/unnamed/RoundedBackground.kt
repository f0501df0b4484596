package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/**
 * Builds a solid background with rounded corners.
 */
class RoundedBackground(val context: Context?) {
    /** The fill colour; its callers name it color, backgroundColor or fillColor. */
    var color: Int = 0
    var backgroundColor: Int
        get() = color
        set(value) { color = value }
    var fillColor: Int
        get() = color
        set(value) { color = value }

    /** Per-corner radii (top left, top right, bottom right, bottom left); used when any is set. */
    val cornerRadii = FloatArray(4)
    var strokeWidth = 0f
    var drawStroke = false
    private var cornerRadius = 0f

    fun setCornerRadius(radius: Int) {
        cornerRadius = radius.toFloat()
    }

    fun build(): Drawable = GradientDrawable().apply {
        setColor(color)
        // Any nonzero per-corner radius takes precedence over cornerRadius.
        if (this@RoundedBackground.cornerRadii.any { it != 0f }) {
            // GradientDrawable takes an x and a y radius per corner, so each value is doubled:
            // [4,0,0,4] becomes [4,4,0,0,0,0,4,4].
            cornerRadii = this@RoundedBackground.cornerRadii.flatMap { listOf(it, it) }.toFloatArray()
        } else {
            cornerRadius = this@RoundedBackground.cornerRadius
        }
        // The stroke uses the fill colour. strokeWidth is truncated, so 2.9 draws as 2 px.
        if (drawStroke) setStroke(strokeWidth.toInt(), color)
    }
}

package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/**
 * Builds a solid background with rounded corners.
 */
class RoundedBackground(val context: Context?) {
    var backgroundColor: Int = 0
    private var cornerRadius = 0f

    fun setCornerRadius(radius: Int) {
        cornerRadius = radius.toFloat()
    }

    fun build(): Drawable = GradientDrawable().apply {
        setColor(backgroundColor)
        cornerRadius = this@RoundedBackground.cornerRadius
    }
}

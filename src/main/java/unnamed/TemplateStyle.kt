package unnamed

import android.graphics.Color
import android.graphics.Typeface

/**
 * How a native ad template draws its texts: a colour, size or typeface left at its default keeps
 * the template's own.
 */
open class TemplateStyle {
    /**
     * Transparent by default, so an unset background shows what lies behind.
     */
    @JvmField var backgroundColor: Int = Color.TRANSPARENT
    @JvmField var textColor: Int = Color.WHITE
    @JvmField var textSize: Float = -1f
    @JvmField var typeface: Typeface? = null
}

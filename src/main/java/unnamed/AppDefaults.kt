/*
 * Shared display constants: a CENTER_CROP scale type, an ARGB_8888 bitmap config, and four colors
 * parsed from hex strings when the object is first used.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView

object AppDefaults {
    val DEFAULT_SCALE_TYPE: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
    val DEFAULT_BITMAP_CONFIG: Bitmap.Config = Bitmap.Config.ARGB_8888
    val ACCENT_COLOR: Int = Color.parseColor("#ffff6d00")
    val SUBTLE_COLOR: Int = Color.parseColor("#ff757575")
    /**
     * A six-digit string gets full alpha, so this color is opaque like the eight-digit ones above.
     */
    val GREEN_COLOR: Int = Color.parseColor("#00FF00")
    val WHITE_COLOR: Int = Color.parseColor("#FFFFFF")
}

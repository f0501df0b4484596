package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat

/**
 * Applies the app's fonts to views.
 */
class FontUtils {
    companion object {
        /**
         * Sets the font on the view, and on every TextView below it when it is a ViewGroup.
         */
        @JvmStatic
        fun applyFont(context: Context, view: View, fontRes: Int) {
            val typeface = ResourcesCompat.getFont(context, fontRes) ?: return
            applyTypeface(view, typeface)
        }

        private fun applyTypeface(view: View, typeface: android.graphics.Typeface) {
            when (view) {
                is TextView -> view.typeface = typeface
                is ViewGroup -> for (i in 0 until view.childCount) applyTypeface(view.getChildAt(i), typeface)
            }
        }
    }
}

typealias FontHelper = FontUtils

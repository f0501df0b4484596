/*
 * makeText and textToast both return the platform's plain Toast without showing it. iconToast
 * builds a TextView with the icon on the left and 12 dp padding around the text and between icon
 * and text, then sets it as the Toast's view. Callers call show() themselves.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast

/** The app's toasts: plain ones, and ones with an icon on a coloured background. */
object ToastUtil {
    @JvmStatic
    fun makeText(context: Context, message: CharSequence, duration: Int): Toast = Toast.makeText(context, message, duration)

    @JvmStatic
    fun textToast(context: Context, message: CharSequence, duration: Int): Toast = makeText(context, message, duration)

    @JvmStatic
    @Suppress("DEPRECATION")
    fun iconToast(context: Context, message: CharSequence, icon: Drawable?, backgroundColor: Int, textColor: Int, duration: Int): Toast {
        val padding = Dimensions.dpToPx(12).toInt()
        val text = TextView(context).apply {
            text = message
            setTextColor(textColor)
            setBackgroundColor(backgroundColor)
            setPadding(padding, padding, padding, padding)
            compoundDrawablePadding = padding
            gravity = Gravity.CENTER_VERTICAL
            // Intrinsic bounds keep the icon at its own size; a null icon leaves text only.
            setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        }
        return Toast(context).apply {
            view = text
            this.duration = duration
        }
    }
}

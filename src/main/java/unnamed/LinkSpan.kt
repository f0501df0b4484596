/*
 * Clickable span for link text in about rows. It draws underlined, sized by Dimensions.dpToPx(17),
 * and dark gray while the row's description is pressed and its selection equals this span's text;
 * otherwise it uses the accent colour. A click calls restart() on the row's context.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.iamdeveloper.textonphoto.R

class LinkSpan(private val holder: ViewHolder, private val text: String, private val context: Context) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
        ds.textSize = Dimensions.dpToPx(17)
        // This cast throws if holder is not an AboutItemViewHolder; AboutAdapter creates this span
        // only for those holders.
        with(holder as AboutAdapter.AboutItemViewHolder) {
           val pressed = descriptionText.isPressed
            // A selectionStart of -1 means no selection, so no substring is taken and the accent
            // colour is used.
            val text = if (pressed &&
                descriptionText.selectionStart != -1
            ) {
                descriptionText.text.toString()
                    .substring(
                        descriptionText.selectionStart,
                        descriptionText.selectionEnd)
            } else null
            // The link is drawn darker while it is being pressed
            if(null != text && text == this@LinkSpan.text) {
                ds.color = Color.DKGRAY
            } else {
                ds.color = ColorUtils.getColor(context, R.color.colorAccent)
            }
        }
    }
    override fun onClick(widget: View) {
        // Invalidating the widget makes it redraw, so updateDrawState runs again with the new
        // press state.
        widget.invalidate()
        val context = holder.itemView.context
        context.restart()
    }
}

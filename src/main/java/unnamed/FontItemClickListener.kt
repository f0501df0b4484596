/*
 * Forwards a click on one font row to the adapter's onItemClick with the view, position and font,
 * doing nothing if it is null.
 */
package unnamed

import android.view.View
import kotlin.jvm.functions.Function3

class FontItemClickListener constructor(
    @JvmField val owner: FontAdapter,
    @JvmField val position: Int,
    @JvmField val font: TypefaceHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Read at click time, so a callback set after binding is still used.
        val listener: Function3<View, Int, TypefaceHolder, Unit>? = owner.onItemClick
        if (listener != null) {
            listener.invoke(view, position, font)
        }
    }
}

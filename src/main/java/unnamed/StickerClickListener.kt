/*
 * Passes a click to the adapter's onItemSelected with the bound position and sticker, and does
 * nothing if onItemSelected is null.
 */
package unnamed

import android.view.View

class StickerClickListener internal constructor(
    private val adapter: StickerAdapter,
    private val position: Int,
    private val sticker: String
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onItemSelected?.invoke(v, position, sticker)
    }
}

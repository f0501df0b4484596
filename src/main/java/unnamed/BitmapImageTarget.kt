/*
 * Displays a loaded bitmap in one sticker list row and hides that row's progress bar, whether the
 * load delivers an image or is cleared.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View

internal class BitmapImageTarget(private val viewHolder: StickerAdapter.StickerViewHolder) : LoadTarget<Bitmap>() {
    override fun onLoadCleared(placeholder: Drawable?) {
        viewHolder.progressBar.visibility = View.GONE
    }

    override fun onResourceReady(resource: Bitmap) {
        viewHolder.imageView.setImageBitmap(resource)  // resource is Bitmap
        viewHolder.progressBar.visibility = View.GONE
    }

}

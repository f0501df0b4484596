/*
 * Decodes the tapped asset into a bitmap and wraps it in a StickerView that is 120 dp square and
 * centred in the editor's sticker container. It records the view in stickerViews, then selects it
 * through the view's own listener.
 */
package unnamed

import android.graphics.BitmapFactory
import android.view.View
import android.widget.RelativeLayout
import com.garlevan.textonphoto.ui.activity.photoeditor.EditImageActivity

/** A sticker was tapped in the list: it is placed on the image, selected. */
class StickerSelectCallback(val activity: EditImageActivity) : (View, Int, String) -> Unit {
    override fun invoke(view: View, position: Int, sticker: String) {
        // If the asset does not decode, the result is null and the tap is ignored.
        val bitmap = activity.assets.open(sticker).use { BitmapFactory.decodeStream(it) } ?: return
        val stickerView = StickerView(activity, bitmap)
        stickerView.listener = StickerListener(activity)
        val size = Dimensions.dpToPx(120).toInt()
        activity.stickerContainer.addView(stickerView, RelativeLayout.LayoutParams(size, size).apply { addRule(RelativeLayout.CENTER_IN_PARENT) })
        activity.stickerViews.add(stickerView)
        stickerView.listener?.onStickerSelected(stickerView)
    }
}

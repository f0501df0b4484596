/*
 * Keeps an EditImageActivity's sticker selection and list order in step with sticker events.
 * Selecting moves edit mode from the current sticker to the new one. Deleting drops the current
 * sticker from the list and the container. Raising moves a sticker to the end of the list.
 */
package unnamed

import com.garlevan.textonphoto.ui.activity.photoeditor.EditImageActivity

class StickerListener(private val activity: EditImageActivity) : StickerView.Listener {

    override fun onStickerSelected(_StickerView: StickerView) {
        activity.apply {
            currentSticker?.setInEdit(false)
            currentSticker = _StickerView
            _StickerView.setInEdit(true)
        }
    }

    override fun onStickerDeleted() {
        activity.apply {
            // Needs a current sticker set by an earlier selection, or the !! throws.
            this.stickerViews.remove(this.currentSticker!!)
            stickerContainer.removeView(this.currentSticker!!)
        }
    }

    override fun onStickerRaised(_StickerView: StickerView) {
        activity.let {
            val position = it.stickerViews.indexOf(_StickerView)
            // A sticker that is already last stays put. Example: raising a in [a, b, c] gives [b,
            // c, a].
            if (position != it.stickerViews.size - 1) {
                // move the sticker to the end of the list
                it.stickerViews.add(it.stickerViews.removeAt(position) as StickerView)
            }
        }
    }
}

/*
 * Sets the main text view's size to progress plus 30; for example, progress 0 gives 30 and
 * progress 20 gives 50. Touch start and stop are ignored.
 */
package unnamed

import android.widget.SeekBar
import com.garlevan.textonphoto.ui.activity.photoeditor.EditImageActivity

class TextSizeSeekListener(val activity: EditImageActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val textSize = progress + 30
        activity.mMainTextView.textSize = textSize.toFloat()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}

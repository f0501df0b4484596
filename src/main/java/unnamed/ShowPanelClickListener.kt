/*
 * On click, builds a PanelToggle over the five editor panel layouts and hands it to the editor's
 * runOnUiThread. That call runs it at once when already on the main thread and queues it
 * otherwise.
 */
package unnamed

import android.view.View
import android.widget.RelativeLayout
import com.garlevan.textonphoto.ui.activity.photoeditor.EditImageActivity

class ShowPanelClickListener(
    val editor: EditImageActivity,
    val iconAlignLayout: RelativeLayout,
    val patternLayout: RelativeLayout,
    val fontStyleLayout: RelativeLayout,
    val textColorLayout: RelativeLayout,
    val textSizeLayout: RelativeLayout
) : View.OnClickListener {
    override fun onClick(view: View) {
        val relIconAlign = iconAlignLayout
        val relPattern = patternLayout
        val relFontStyle = fontStyleLayout
        val relTextColor = textColorLayout
        val relTextSize = textSizeLayout
        val showPanelsRunnable = PanelToggle(relIconAlign, relPattern, relFontStyle, relTextColor, relTextSize)
        editor.runOnUiThread(showPanelsRunnable)
    }
}

/*
 * Click listener that passes a PanelToggle built from the five option layouts to the activity's
 * runOnUiThread.
 */
package unnamed

import android.view.View
import android.widget.RelativeLayout

import com.garlevan.textonphoto.ui.activity.photoeditor.EditImageActivity

class TextOptionsClickListener(
    val activity: EditImageActivity,
    val textSizeLayout: RelativeLayout,
    val patternLayout: RelativeLayout,
    val fontStyleLayout: RelativeLayout,
    val textColorLayout: RelativeLayout,
    val iconAlignLayout: RelativeLayout
) : View.OnClickListener {
    override fun onClick(view: View) {
        val handler1 = EditImageActivity.mainHandler
        // runOnUiThread runs the toggle at once when already on the UI thread, as a click handler
        // is; otherwise it posts it.
        activity.runOnUiThread(
            PanelToggle(
                textSizeLayout,
                patternLayout,
                fontStyleLayout,
                textColorLayout,
                iconAlignLayout
            )
        )
    }
}

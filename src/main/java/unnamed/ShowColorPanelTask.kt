/*
 * Switches the editor's option area to the text color panel. The align, size, font and pattern
 * panels are hidden, and the color panel's visibility is toggled. The color grid then gets a
 * layout manager and an adapter tied to the edit field and the shared text reference.
 */
package unnamed

import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.garlevan.textonphoto.ui.activity.photoeditor.EditImageActivity
import com.garlevan.textonphoto.view.AutoFitGridLayoutManager
import kotlin.jvm.internal.Ref

class ShowColorPanelTask(
    val editAddText: EditText,
    val relIconAlign: RelativeLayout,
    val relTextSize: RelativeLayout,
    val relFontStyle: RelativeLayout,
    val relPattern: RelativeLayout,
    val relTextColor: RelativeLayout,
    val colorsRecyclerView: RecyclerView,
    val activity: EditImageActivity,
    val text: Ref.ObjectRef<*>,
) : Runnable {
    override fun run() {
        relIconAlign.visibility = View.GONE
        relTextSize.visibility = View.GONE
        relFontStyle.visibility = View.GONE
        relPattern.visibility = View.GONE
        // Toggle the text color panel
        if (relTextColor.visibility == View.GONE) {
            relTextColor.visibility = View.VISIBLE
        } else {
            relTextColor.visibility = View.GONE
        }
        // A new layout manager and a new adapter are built on every run, including the run that
        // hides the panel.
        colorsRecyclerView.layoutManager = AutoFitGridLayoutManager(activity, 100);
        colorsRecyclerView.adapter = TextColorAdapter(
            TextColorListener(
                activity,
                editAddText,
                text as Ref.ObjectRef<String>
            )
        )
    }
}

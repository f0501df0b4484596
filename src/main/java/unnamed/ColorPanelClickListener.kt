/*
 * Click handler that opens the color panel by handing the text field, option layouts, color list
 * and shared text holder to a ShowColorPanelTask on the UI thread.
 */
package unnamed

import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.garlevan.textonphoto.ui.activity.photoeditor.EditImageActivity
import kotlin.jvm.internal.Ref

class ColorPanelClickListener (private val editAddText: EditText, private val relIconAlign: RelativeLayout, private val relTextSize: RelativeLayout, private val relFontStyle: RelativeLayout, private val relPattern: RelativeLayout, private val relTextColor: RelativeLayout, private val colorsRecyclerView: androidx.recyclerview.widget.RecyclerView, private val activity: EditImageActivity, private val text: Ref.ObjectRef<*>) : View.OnClickListener {
    override fun onClick(view: View?) {
        // runOnUiThread runs the task at once when already on the main thread, otherwise it queues
        // it. The Ref holder itself is passed, so the task sees whatever it holds when it runs.
        activity.runOnUiThread(ShowColorPanelTask(editAddText, relIconAlign, relTextSize, relFontStyle, relPattern, relTextColor, colorsRecyclerView, activity, text))
    }
}

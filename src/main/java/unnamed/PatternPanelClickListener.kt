/*
 * On click, builds a ShowPatternPanelTask and hands it to the activity's UI thread. The task gets
 * the text field, the five option layouts, the patterns list, the activity and the shared text
 * reference. Because text is a Ref.ObjectRef, any holder of the same reference sees a value the
 * task assigns.
 */
package unnamed

import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.garlevan.textonphoto.ui.activity.photoeditor.EditImageActivity
import kotlin.jvm.internal.Ref

class PatternPanelClickListener(
    private val editAddText: EditText,
    private val relIconAlign: RelativeLayout,
    private val relTextSize: RelativeLayout,
    private val relFontStyle: RelativeLayout,
    private val relTextColor: RelativeLayout,
    private val relPattern: RelativeLayout,
    private val patternsRecyclerView: RecyclerView,
    private val activity: EditImageActivity,
    private val text: Ref.ObjectRef<String>
) : View.OnClickListener {

    override fun onClick(view: View) {
        // runOnUiThread runs the task at once when already on the UI thread, and otherwise posts
        // it to the main queue.
        activity.runOnUiThread(
            ShowPatternPanelTask(
                editAddText,
                relIconAlign,
                relTextSize,
                relFontStyle,
                relTextColor,
                relPattern,
                patternsRecyclerView,
                activity,
                text
            )
        )
    }
}

/*
 * Click listener that carries the editor's text option layouts, the font style list, the activity
 * and a shared text reference. On each click it runs an UpdateTextRunnable with them.
 */
package unnamed

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.garlevan.textonphoto.ui.activity.photoeditor.EditImageActivity
import kotlin.jvm.internal.Ref

class UpdateTextClickListener(
    val iconAlignLayout: RelativeLayout,
    val textSizeLayout: RelativeLayout,
    val textColorLayout: RelativeLayout,
    val patternLayout: RelativeLayout,
    val fontStyleLayout: RelativeLayout,
    val fontStylesRecycler: RecyclerView,
    val activity: EditImageActivity,
    val textRef: Ref.ObjectRef<*>
) : View.OnClickListener {


    override fun onClick(v: View?) {
        // Clicks arrive on the UI thread, and runOnUiThread runs the runnable at once when already
        // on that thread.
        activity.runOnUiThread(
            UpdateTextRunnable(
                iconAlignLayout,
                textSizeLayout,
                textColorLayout,
                patternLayout,
                fontStyleLayout,
                fontStylesRecycler,
                activity,
                textRef
            )
        )
    }
}

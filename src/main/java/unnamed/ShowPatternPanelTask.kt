/*
 * Switches the text editor's option area to the pattern panel when run. It hides the align, size,
 * font and color panels and toggles the pattern panel between GONE and VISIBLE. It then gives the
 * patterns RecyclerView a fresh AutoFitGridLayoutManager and a PatternsAdapter. Clicks in that
 * adapter go to a PatternClickCallback built from the activity, the text field and the shared text
 * reference.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.garlevan.textonphoto.ui.activity.photoeditor.EditImageActivity
import com.garlevan.textonphoto.view.AutoFitGridLayoutManager
import java.util.Objects
import kotlin.jvm.internal.Ref

class ShowPatternPanelTask(
    @JvmField val editAddText: EditText?,
    @JvmField val relIconAlign: RelativeLayout?,
    @JvmField val relTextSize: RelativeLayout?,
    @JvmField val relFontStyle: RelativeLayout?,
    @JvmField val relTextColor: RelativeLayout?,
    @JvmField val relPattern: RelativeLayout?,
    @JvmField val patternsRecyclerView: RecyclerView?,
    @JvmField val activity: EditImageActivity?,
    @JvmField val textRef: Ref.ObjectRef<String>,
) : Runnable {
    override fun run() {
        EditImageActivity.mainHandler
        relIconAlign!!.visibility = View.GONE
        relTextSize!!.visibility = View.GONE
        relFontStyle!!.visibility = View.GONE
        relTextColor!!.visibility = View.GONE
        // Any state other than GONE, including INVISIBLE, counts as shown, so a second run hides
        // the panel.
        if (relPattern!!.visibility == View.GONE) {
            relPattern.visibility = View.VISIBLE
        } else {
            relPattern.visibility = View.GONE
        }

        // The layout manager and adapter are rebuilt on every run, even when the panel is being
        // hidden. requireNonNull throws if activity is null.
        patternsRecyclerView!!.layoutManager = AutoFitGridLayoutManager(
            Objects.requireNonNull(
                activity,
            ) as EditImageActivity,
            200,
        )
        val patternsAdapter = PatternsAdapter(
            PatternClickCallback(activity, editAddText, textRef),
        )
        patternsRecyclerView.adapter = patternsAdapter
    }
}

/*
 * Handles a tap on the done control of a text panel. It hides the editing card, shows the drawing
 * layout and the save button, and hands the typed text to the activity when the text is usable.
 */
package unnamed

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import com.garlevan.textonphoto.ui.activity.photoeditor.EditImageActivity
import kotlin.jvm.internal.Ref

class ButtonDoneClickListener(
    val doneButton: TextView,
    val drawTextLayout: RelativeLayout,
    val editTextLayout: CardView,
    val saveButton: ImageView,
    val editText: EditText,
    val activity: EditImageActivity,
    val textRef: Ref.ObjectRef<String>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The posted task runs 100 ms after the tap. By then the visibility changes below, made in
        // this same call, are already set.
        doneButton.postDelayed(RunnableTask(doneButton, 5), 100)
        drawTextLayout.visibility = View.VISIBLE
        editTextLayout.visibility = View.GONE
        saveButton.visibility = View.VISIBLE

        // Empty input and the placeholder text are refused. Nothing is applied, but the panels
        // switch anyway.
        if (editText.text.isEmpty() || editText.text.toString() == "add text first") {
            Toast.makeText(activity, "add text first", Toast.LENGTH_SHORT).show()
        } else {
            // The shared reference is updated before setMainText, so any other holder of textRef
            // sees the same string the activity received.
            textRef.element = editText.text.toString()
            activity.setMainText(textRef.element)
        }
    }

}

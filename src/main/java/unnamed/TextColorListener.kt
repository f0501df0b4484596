/*
 * Applies a picked colour to the main text view and the text field, then reapplies the font held
 * in font_state.
 */
package unnamed

import android.view.View
import android.widget.EditText

import com.garlevan.textonphoto.ui.activity.photoeditor.EditImageActivity

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Ref

class TextColorListener(
	private val activity: EditImageActivity,
	private val text: EditText,
	private val font_state: Ref.ObjectRef<String>,

	) :
	Function3<View, Number, Int, Unit> {

	override fun invoke(view: View, position: Number, color: Int) {
		val _color = color
		// The shader must be cleared because a paint's shader overrides its plain colour.
		activity.getMainTextView().getPaint().shader = null
		activity.getMainTextView().setTextColor(_color)
		text.setTextColor(_color)
		activity.applyFont(font_state.element)
	}
}

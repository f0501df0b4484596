/*
 * Hides a button's progress and re-enables the button, then calls the activity's proceed.
 */
package unnamed

import com.garlevan.textonphoto.ui.activity.SavedActivity
import com.garlevan.textonphoto.view.TappableButton

class RestoreAccessButtonTask internal constructor(
    private val _type: Int,
    private val first: Any,
    private val second: Any
) : Runnable {
    override fun run() {
        // The when has only an else branch, so _type does not change what happens.
        when (_type) {
            else -> {
                val view = first as TappableButton
                val activity = second as SavedActivity

                with(view) {
                    // The button is reset before proceed runs.
                    hideProgress()
                    setEnableButton(true)
                }
                activity.proceed()
            }
        }
    }
}

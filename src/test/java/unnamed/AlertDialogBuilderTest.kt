/*
 * Checks which DialogListener callbacks and listeners AlertDialogBuilder fires as its dialog is
 * created, shown and has its buttons pressed. The builder is configured through its properties,
 * create is called before show, and the dialog is then read back through the builder's dialog
 * property. The main looper is idled after showing and again after the clicks, so callbacks posted
 * to it arrive before the final check.
 */
package unnamed

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlertDialogBuilderTest {
    @Test
    fun buttonsReachTheCallbacksTheScreensRelyOn() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val events = mutableListOf<String>()
        val builder = AlertDialogBuilder(activity).apply {
            setTitle("Clear cache")
            messageText = "Delete the cached files?"
            positiveText = "Clear"
            negativeText = "No"
            negativeListener = { events += "negative listener" }
            callbacks = object : DialogListener {
                override fun onDialogShow(dialogInterface: DialogInterface) { events += "show" }
                override fun onDialogDismiss() { events += "dismiss" }
                override fun onDialogCancel(dialog: DialogInterface) { events += "cancel" }
            }
        }
        builder.create()
        builder.show()
        shadowOf(Looper.getMainLooper()).idle()

        // Both buttons are pressed on the same dialog, first the positive one, which adds no event
        // of its own.
        builder.dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        builder.dialog!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Expected order: cancel is recorded before show, and the negative button reaches only
        // negativeListener; no dismiss event appears.
        assertEquals(listOf("cancel", "show", "negative listener"), events)
    }
}

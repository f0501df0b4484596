/*
 * Builds a Dialog for SavedActivity whose content is a rounded white vertical panel with a 50dp
 * progress spinner above the given text. show creates the Dialog, stores it in dialog, sets its
 * window features, then calls setProperties to assemble and attach the panel. The spinner, layout
 * and text view are lazy and are created against the activity context on first use inside
 * setProperties.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.iamdeveloper.textonphoto.R
import com.garlevan.textonphoto.ui.activity.SavedActivity

class LoadingDialog(activity: SavedActivity, @JvmField val text: String) {
    @JvmField val progressBar =
        lazy { createProgressBar() }

    @JvmField val layout =
        lazy { createLinearLayout() }

    @JvmField val messageView =
        lazy { createMessageTextView() }

    /**
     * Always holds the activity after init, so the !! uses in show and setProperties do not fail.
     */
    @JvmField val context: Context?

    @JvmField var dialog: Dialog? = null

    /**
     * Starts true but init sets it to false, so every dialog built here ignores back presses and
     * outside taps.
     */
    @JvmField var cancelable = true

    @JvmField val backgroundColor = Color.WHITE

    @JvmField val handler =
        Handler(Looper.getMainLooper())

    init {
        context = activity;
        cancelable = false
    }

    fun show() {
        ColorUtils.applyTint(context!!, R.color.textTintColor)
        with(Dialog(context!!, R.style.dialog_style)) {
            dialog = this
            setCancelable(cancelable)
            // Runs before setContentView in setProperties, because Android requires window
            // features to be requested before content is added.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            // The dialog's window does not keep the screen awake.
            window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

            // dialog was assigned this Dialog just above, so this block runs on the same instance.
            dialog?.run {
                setProperties()
            }
        }
    }

    /**
     * Inside with(layout.value), the LinearLayout is the innermost receiver, so bare names such as
     * context, gravity and background refer to the layout.
     */
    private fun Dialog.setProperties() = with(layout.value) {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        // Sets cornerRadii indices 0 through 3 to 18, with no stroke and the white fill; build()
        // produces the drawable.
        background = RoundedBackground(context).apply {
            for (i in 0 until 4) {
                cornerRadii[i] = 18f
            }
            strokeWidth = 0f
            drawStroke = false
            fillColor = this@LoadingDialog.backgroundColor
        }.build()

        // Here the ProgressBar is the receiver, so context means the spinner's own context.
        with(progressBar.value) {
            // 50dp square, measured against the progress bar's own context
            val width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                50f,
                context!!.resources.displayMetrics
            ).toInt()
            // applyDimension returns 50 times the density, and toInt truncates it; at density
            // 2.625 that is 131.25, giving 131 px.
            val height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                50f,
                context!!.resources.displayMetrics
            ).toInt()
            layoutParams = LinearLayout.LayoutParams(width, height).apply {
                topMargin = FontUtils.dpToPx(context, 10f)
                bottomMargin = FontUtils.dpToPx(context, 10f)
                leftMargin = FontUtils.dpToPx(context, 10f)
                rightMargin = FontUtils.dpToPx(context, 10f)
            }
            // On any exception the stack trace is printed and the layout continues; the spinner
            // keeps whatever drawable it had at that point.
            try {
                indeterminateDrawable = ColorUtils.getDrawable(context!!, R.drawable.progress_drawable)
                // MULTIPLY with pure green zeroes the red and blue channels, so only the
                // drawable's green component shows.
                indeterminateDrawable.setColorFilter(Color.GREEN, PorterDuff.Mode.MULTIPLY)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Added first, so the vertical layout puts the spinner above the message.
        addView(progressBar.value)

        with(messageView.value) {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = FontUtils.dpToPx(context, 10f)
                bottomMargin = FontUtils.dpToPx(context, 10f)
                leftMargin = FontUtils.dpToPx(context, 10f)
                rightMargin = FontUtils.dpToPx(context, 10f)
            }
            // The label is needed because TextView's own text property would otherwise shadow the
            // constructor value.
            text = this@LoadingDialog.text
            setTextColor(textColors)
        }
        addView(messageView.value)

        // The label targets the Dialog receiver, not the layout that is the current with receiver.
        this@setProperties.setContentView(layout.value)
    }

    /**
     * Each factory runs once, on the first .value of its lazy field.
     */
    private fun createMessageTextView() = TextView(context)

    private fun createProgressBar() = ProgressBar(context)

    private fun createLinearLayout() = LinearLayout(context)
}

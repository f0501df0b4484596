/*
 * Collects dialog texts, a custom view and listeners in public fields; create() then copies them
 * into a MaterialDialogBuilder and builds an AlertDialog with a window animation and a show
 * listener. Fields must be set before create(), because they are not read again afterwards. show()
 * and dismiss() act only on a dialog that create() has made. Button presses arrive in onClick,
 * which forwards them to callbacks and, for the negative and neutral buttons, also to the matching
 * lambda.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.iamdeveloper.textonphoto.R

class AlertDialogBuilder(val context: Context) :
    DialogInterface.OnClickListener {
    var builder: MaterialDialogBuilder? = null
    var dialog: AlertDialog? = null
    var callbacks: DialogListener? = null
    var titleText: String? = null
    var messageText: String? = null
    var negativeText: String? = null
    var positiveText: String? = null
    var neutralText: String? = null
    var negativeListener: ((DialogInterface) -> Unit)? = null
    var neutralListener: ((DialogInterface) -> Unit)? = null
    var customView: View? = null
    var cancelable: Boolean = true

    fun create() {
        // With themeResId at -1, the builder gets a context wrapped in the dialog theme overlay
        // and a theme id of 0.
        val builder = if (themeResId != -1) {
            MaterialDialogBuilder(context, themeResId)
        } else {
            MaterialDialogBuilder(
                ThemeOverlayContext(
                    context,
                    R.style.MyThemeOverlay_MaterialComponents_MaterialAlertDialog
                ),
                0
            )
        }
        this.builder = builder
        builder.a.a_12 = cancelable
        dialog?.setCanceledOnTouchOutside(cancelable)

        // Each text is copied only when non-null, so an unset title or button leaves that builder
        // field as the builder made it.
        positiveText?.let {
            builder?.a?.let { dialogParam ->
                dialogParam.a_9 = it
            }
        }
        negativeText?.let {
            builder?.a?.let { param ->
                param.b_6 = it
            }
        }
        this.customView?.let {
            builder?.a?.let { dialogParam ->
                dialogParam.b_5 = it
            }
        }
        titleText?.let {
            builder?.a?.let { param ->
                param.c_3 = it
                // The title, message and neutral blocks also store this object, the
                // OnClickListener, on the builder's a, so it is stored there only when at least
                // one of those texts is set.
                param.a = this
            }
        }
        messageText?.let {
            builder?.a?.let { dialogParam ->
                dialogParam.d_3 = it
                dialogParam.b = this
            }
        }
        neutralText?.let {
            builder?.a?.let { dialogParam ->
                dialogParam.e = it
                dialogParam.c = this
            }
        }
        dialog = builder?.create()
        dialog?.window!!.attributes.windowAnimations =
            R.style.inapp_DialogAnimation
        dialog?.setOnShowListener(OnDialogShowListener(this))
    }

    fun dismiss() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    /**
     * A null title becomes the string "null" through toString(), so the title block in create()
     * still runs.
     */
    fun setTitle(title: String?) {
        titleText = title.toString()
    }

    fun show() {
        // This needs create() to have run first; if the dialog is already showing, show() does
        // nothing.
        if (dialog != null && !dialog!!.isShowing) {
            dialog!!.dismiss()
            dialog!!.show()
        }
    }

    /**
     * The positive button only notifies callbacks, while negative and neutral notify callbacks
     * first and then run their own lambda.
     */
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE ->
                callbacks?.onDialogCancel(dialogInterface)

            DialogInterface.BUTTON_NEGATIVE -> {
                callbacks?.onDialogShow(dialogInterface)

                negativeListener?.invoke(dialogInterface)
            }

            DialogInterface.BUTTON_NEUTRAL -> {
                callbacks?.onDialogDismiss()

                neutralListener?.invoke(dialogInterface)
            }
        }
    }


    val themeResId = -1
    val colorRes = R.color.colorAccent
}

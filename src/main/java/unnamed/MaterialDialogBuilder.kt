/*
 * Keeps dialog settings in a mutable Params holder and builds a new AppCompat AlertDialog from
 * them on each create() call. Settings changed after create() do not reach a dialog that was
 * already built.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * Builds the app's alert dialogs. AlertDialogBuilder fills [a] (title, message, custom view, the
 * three buttons and their listeners, cancelable); create() makes the dialog from them.
 */
class MaterialDialogBuilder(val context: Context, val themeResId: Int) {
    @JvmField
    val a = Params()

    class Params {
        @JvmField var c_3: CharSequence? = null
        @JvmField var d_3: CharSequence? = null
        @JvmField var b_5: View? = null
        @JvmField var a_9: CharSequence? = null
        @JvmField var a: DialogInterface.OnClickListener? = null
        @JvmField var b_6: CharSequence? = null
        @JvmField var b: DialogInterface.OnClickListener? = null
        @JvmField var e: CharSequence? = null
        @JvmField var c: DialogInterface.OnClickListener? = null
        // Starts as true, so the dialog is cancelable unless a caller sets this to false before
        // create().
        @JvmField var a_12: Boolean = true
    }

    fun create(): AlertDialog {
        val builder = AlertDialog.Builder(context, themeResId)
            .setTitle(a.c_3)
            .setMessage(a.d_3)
            .setView(a.b_5)
            .setCancelable(a.a_12)
        // Each button is added only when its text is non-null. A listener without text is ignored,
        // and text with a null listener still gives a button that just dismisses the dialog.
        a.a_9?.let { builder.setPositiveButton(it, a.a) }
        a.b_6?.let { builder.setNegativeButton(it, a.b) }
        a.e?.let { builder.setNeutralButton(it, a.c) }
        return builder.create()
    }
}

/*
 * Forwards dialog events to an optional callback as a rationale choice; dismissal reports nothing,
 * and a null callback makes every event a no-op.
 */
package unnamed

import android.content.DialogInterface

class DialogButtonListener(private val callback: ((PermissionRequest.RationaleChoice) -> Unit)?) : DialogListener {

    override fun onDialogShow(dialog: DialogInterface) {
        callback?.invoke(PermissionRequest.RationaleChoice.CANCEL)
    }

    override fun onDialogDismiss() {
    }

    override fun onDialogCancel(dialog: DialogInterface) {
        callback?.invoke(PermissionRequest.RationaleChoice.ALLOW)
    }
}

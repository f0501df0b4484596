/*
 * Maps dialog events to a rationale choice: showing the dialog reports CANCEL, cancelling it
 * reports ALLOW, and dismissing it reports nothing.
 */
package unnamed

import android.content.DialogInterface

class PermissionDialogListener(@JvmField val callback: (PermissionRequest.RationaleChoice) -> Unit) : DialogListener {
    override fun onDialogShow(dialog: DialogInterface) {
        callback(PermissionRequest.RationaleChoice.CANCEL)
    }

    override fun onDialogDismiss() {}

    override fun onDialogCancel(dialog: DialogInterface) {
        callback(PermissionRequest.RationaleChoice.ALLOW)
    }
}

/*
 * Callbacks for a dialog being shown, dismissed or cancelled.
 */
package unnamed

import android.content.DialogInterface

interface DialogListener {
    fun onDialogShow(dialogInterface: DialogInterface)
    fun onDialogDismiss()
    fun onDialogCancel(dialog: DialogInterface)
}

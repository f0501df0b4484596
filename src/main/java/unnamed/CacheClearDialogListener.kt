/*
 * Clears the activity's cache directory when the dialog is cancelled and shows a snackbar with the
 * result. Showing the dialog only dismisses the builder.
 */
package unnamed

import android.content.DialogInterface
import com.iamdeveloper.textonphoto.R
import com.garlevan.textonphoto.ui.activity.SettingsActivity

class CacheClearDialogListener(private val activity: SettingsActivity, private val listener: AlertDialogBuilder) : DialogListener {

    override fun onDialogShow(dialogInterface: DialogInterface) {
        listener.dismiss()
    }

    override fun onDialogDismiss() {}

    override fun onDialogCancel(dialogInterface: DialogInterface) {
        listener.dismiss()
        
        val imageExtensions = FileStorage.IMAGE_EXTENSIONS
        val cacheDir = activity.getCacheDir()
        // Starts with the error message and switches to the success message only when the deletion
        // returned true.
        val onCleared: (Boolean) -> Unit = {
            var cacheClearMessage = R.string.clear_cache_error_msg
            if (it) {
                cacheClearMessage = R.string.clear_cache_success_msg
            }
            SettingsActivity.showSnackbar(activity, -1, cacheClearMessage)
        }
        try {
            if (FileStorage.deleteRecursively(cacheDir)) {
                onCleared(true)
            } else {
                onCleared(false)
            }
        } catch (e: Exception) {
            // Any exception from the deletion counts as a failure, so the user still sees the
            // error message before the stack trace is printed.
            onCleared(false)
            e.printStackTrace()
        }
    }
}

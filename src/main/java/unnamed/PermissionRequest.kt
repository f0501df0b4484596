/*
 * Asks for the storage or media-image permission for an activity and reports the outcome to
 * subclasses through onPermissionGranted and onPermissionDenied. requestStoragePermission checks
 * the current grants, then either reports a grant or shows a rationale dialog. The activity must
 * forward its permission results to onRequestPermissionsResult. For request code 100197, that
 * method reports a grant or shows a dialog offering settings. The companion holds the permission
 * set for the running API level and the grant check that both paths use.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.activity.result.ActivityResult
import com.iamdeveloper.textonphoto.R

abstract class PermissionRequest(
    val context: Activity,
    val activityLauncher: ActivityLauncher<Intent, ActivityResult>
) {

    abstract fun onPermissionGranted()

    abstract fun onPermissionDenied()

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Other request codes and an empty grantResults are ignored, so neither callback runs.
        if (requestCode == 100197 && grantResults.isNotEmpty()) {
            // Grants are re-read from the system for the returned permissions, not taken from
            // grantResults.
            if (hasPermissions(context, permissions)) {
                onPermissionGranted()
            } else {
                val dialogListener = ChoiceCallback(this)
                // Below API 23 no dialog is shown, and the callback gets ALLOW directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    // Order matters to showRationaleDialog: the message format, then the title and
                    // positive label, then the negative label.
                    showRationaleDialog(arrayOf(R.string.permission_storage_rationale_msg, R.string.open_setting, R.string.cancel_label), PermissionDialogListener(dialogListener))
                else
                    dialogListener.invoke(RationaleChoice.ALLOW)
            }
        }
    }

    fun requestStoragePermission() {
        checkForStoragePermission {
            when (it) {
                PermissionState.PERMISSION_GRANTED -> onPermissionGranted()
                PermissionState.PERMISSION_DENIED -> ActivityCompat.requestPermissions(context, STORAGE_PERMISSIONS, 100197)
                PermissionState.PERMISSION_RATIONALE -> {
                    val dialogListener = RationaleCallback(this)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        // Same message as the settings dialog, but the title and positive button
                        // use the allow-access label, and the listener is wrapped in
                        // DialogButtonListener.
                        showRationaleDialog(arrayOf(R.string.permission_storage_rationale_msg, R.string.allow_access_label, R.string.cancel_label), DialogButtonListener(dialogListener))
                    else
                        dialogListener.invoke(RationaleChoice.ALLOW)
                }
            }
        }
    }

    private fun checkForStoragePermission(onResult: (PermissionState) -> Unit) {
        if (hasPermissions(context, STORAGE_PERMISSIONS))
            onResult.invoke(PermissionState.PERMISSION_GRANTED) // All Permissions are granted
        else
            onResult.invoke(PermissionState.PERMISSION_RATIONALE) // Should we show an explanation?
    }

    enum class RationaleChoice {
        ALLOW, CANCEL
    }

    enum class PermissionState {
        PERMISSION_GRANTED, PERMISSION_DENIED, PERMISSION_RATIONALE
    }

    /**
     * Forwards show and cancel events to an optional inner listener, then dismisses the dialog.
     * With a null inner listener it only dismisses.
     */
    class DialogDismissListener(val mDialogListener: DialogListener?) : DialogListener {
        override fun onDialogShow(di: DialogInterface) {
            if (mDialogListener != null) mDialogListener.onDialogShow(di!!)
            di?.dismiss()
        }

        override fun onDialogDismiss() {}

        override fun onDialogCancel(di: DialogInterface) {
            if (mDialogListener != null) mDialogListener.onDialogCancel(di!!)
            di?.dismiss()
        }
    }

    companion object PermissionChecker {
        @JvmField
        val STORAGE_PERMISSIONS = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }

        /**
         * Returns true below API 23. Otherwise it returns true only if the array is not empty and
         * every permission is granted. Example: [WRITE, READ] with READ denied returns false, and
         * an empty array returns false. Duplicate names collapse into one map entry.
         */
        fun hasPermissions(context: Context, permissions: Array<out String>): Boolean {
            val permissionStates: HashMap<String, PermissionState> = HashMap()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                for (permission in permissions) {
                    val permissionCheck = context.checkSelfPermission(permission)
                    if (permissionCheck == PackageManager.PERMISSION_GRANTED)
                        permissionStates[permission] = PermissionState.PERMISSION_GRANTED
                    else
                        permissionStates[permission] = PermissionState.PERMISSION_DENIED
                }
                // Every entry must be granted
                for ((_, value) in permissionStates.entries) {
                    if (value != PermissionState.PERMISSION_GRANTED) return false
                }
                return permissionStates.isNotEmpty()
            } else return true
            return false
        }
    }

    /**
     * integers[0] is a format string filled in with the app title. integers[1] becomes both the
     * title and the positive button text, and integers[2] the negative button. The builder is
     * marked not cancelable before create and show.
     */
    fun showRationaleDialog(integers: Array<Int>, pp: DialogListener?) {
        var alertDialogBuilder = AlertDialogBuilder(context)
        var alertDialogBuilderContext: Context = alertDialogBuilder.context
        var label: CharSequence = String.format(AppTracker.getString(alertDialogBuilderContext, integers[0]), AppTracker.getString(alertDialogBuilderContext, R.string.app_title))
        alertDialogBuilder.messageText = label.toString()
        alertDialogBuilder.setTitle(AppTracker.getString(alertDialogBuilderContext, integers[1]))
        alertDialogBuilder.positiveText = AppTracker.getString(alertDialogBuilderContext, integers[1])
        alertDialogBuilder.negativeText = AppTracker.getString(alertDialogBuilderContext, integers[2])
        alertDialogBuilder.callbacks = DialogDismissListener(pp)
        val cancelable = false
        alertDialogBuilder.cancelable = cancelable
        // create alert dialog
        alertDialogBuilder.create()
        // show it
        alertDialogBuilder.show()
    }
}

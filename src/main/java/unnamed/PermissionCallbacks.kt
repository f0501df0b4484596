package unnamed

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat

/**
 * The answer to the storage rationale: allowing asks the system for the permission, cancelling
 * reports it denied.
 */
class RationaleCallback(val request: PermissionRequest) : (PermissionRequest.RationaleChoice) -> Unit {
    override fun invoke(choice: PermissionRequest.RationaleChoice) {
        if (choice == PermissionRequest.RationaleChoice.ALLOW) {
            // 100197 is the request code, and the permission result handler must match it to see
            // this answer.
            ActivityCompat.requestPermissions(request.context, PermissionRequest.STORAGE_PERMISSIONS, 100197)
        } else {
            request.onPermissionDenied()
        }
    }
}

/**
 * The answer after the system refused: allowing opens the app's settings page, where the
 * permission can be granted, and checks again on return; cancelling reports it denied.
 */
class ChoiceCallback(val request: PermissionRequest) : (PermissionRequest.RationaleChoice) -> Unit {
    override fun invoke(choice: PermissionRequest.RationaleChoice) {
        if (choice == PermissionRequest.RationaleChoice.ALLOW) {
            // A package: URI of this app's name, with no fragment, opens this app's details page.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", request.context.packageName, null))
            request.activityLauncher.launch(intent) {
                // Checked again on return, because the permission may or may not have been granted
                // in settings.
                if (PermissionRequest.hasPermissions(request.context, PermissionRequest.STORAGE_PERMISSIONS)) {
                    request.onPermissionGranted()
                } else {
                    request.onPermissionDenied()
                }
            }
        } else {
            request.onPermissionDenied()
        }
    }
}

package unnamed

import android.view.View
import com.garlevan.textonphoto.ui.activity.PermissionsActivity

/** "Allow access": shows the button busy and asks for the storage permission. */
class AllowAccessClickListener(val activity: PermissionsActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        handleTap(view, activity)
        // The spinner shows and the button is disabled before the request, so the button cannot be
        // tapped again while the request waits.
        activity.allowAccessButton.progressBar?.visibility = View.VISIBLE
        activity.allowAccessButton.setEnableButton(false)
        activity.permissionCallback.requestStoragePermission()
    }
}

/** "Deny access": the permission stays refused, which the screen reports. */
class DenyAccessClickListener(val activity: PermissionsActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // handleTap runs first in both listeners, before any permission work.
        handleTap(view, activity)
        activity.permissionCallback.onPermissionDenied()
    }
}

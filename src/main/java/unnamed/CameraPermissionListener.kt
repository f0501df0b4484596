package unnamed

import android.Manifest
import android.content.DialogInterface
import androidx.core.app.ActivityCompat
import com.garlevan.textonphoto.ui.activity.MainActivity

class CameraPermissionListener(val activity: MainActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            // Only the positive button asks for the permission. The request code comes back in the
            // permission result.
            DialogInterface.BUTTON_POSITIVE -> ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), MainActivity.REQUEST_CAMERA_PERMISSION)
        }
    }
}

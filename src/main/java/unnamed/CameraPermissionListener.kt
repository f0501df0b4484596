package unnamed

import android.Manifest
import android.content.DialogInterface
import androidx.core.app.ActivityCompat
import com.garlevan.textonphoto.ui.activity.MainActivity

class CameraPermissionListener(val activity: MainActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            // Only the positive button asks for the permission. Request code 2 comes back in the
            // permission result.
            DialogInterface.BUTTON_POSITIVE -> ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), 2)
        }
    }
}

package unnamed

import android.content.DialogInterface
import com.garlevan.textonphoto.ui.activity.SavedActivity

/**
 * Cancel listener bound to a SavedActivity instance.
 */
class SavedActivityCancelListener(private val activity: SavedActivity) : DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface?) {
        // Cancelling the dialog needs no further action.
    }
}

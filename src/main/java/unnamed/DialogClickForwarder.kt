/*
 * Passes the dialog from any button click to the activity's callback, ignoring which button it
 * was.
 */
package unnamed

import android.content.DialogInterface
import com.garlevan.textonphoto.ui.activity.ImageViewerActivity

class DialogClickForwarder(private val callback: ImageViewerActivity.DialogCallback?) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        callback?.onDialogClick(dialogInterface)
    }
}

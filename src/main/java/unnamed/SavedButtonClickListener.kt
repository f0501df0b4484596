/*
 * On click, shows the button's progress bar and disables the button, blocking further taps, then
 * asks the saved screen's permission helper for storage access.
 */
package unnamed

import android.view.View
import com.garlevan.textonphoto.ui.activity.SavedActivity
import com.garlevan.textonphoto.view.TappableButton

class SavedButtonClickListener(
    private val tappableButton: TappableButton,
    private val savedActivity: SavedActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        tappableButton.progressBar?.visibility = View.VISIBLE
        tappableButton.setEnableButton(false)
        savedActivity.permissionRequest?.requestStoragePermission()
    }
}

package unnamed

import com.garlevan.textonphoto.ui.activity.MainActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The "gallery" choice of the main screen's sheet: closes the sheet and opens the gallery. */
class DialogClickListener(val dialog: BottomSheetDialog, val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        // The sheet is dismissed before the gallery opens, so it does not stay on screen behind
        // it.
        dialog.dismiss()
        activity.pickFromGallery()
    }
}

package unnamed

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.iamdeveloper.textonphoto.R

/**
 * Gives a shown alert dialog the app's font, as every screen and dialog of the app has.
 */
class OnDialogShowListener(private val owner: AlertDialogBuilder) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        // A dialog that is not an AlertDialog, or that has no window, is left without the font.
        val content = (dialog as? AlertDialog)?.window?.decorView ?: return
        FontUtils.applyFont(owner.context, content as View, R.font.coconnext_arabic_light)
    }
}

/*
 * Handles a choice from a saved item's option menu. It dismisses the activity's dialog, runs the
 * chosen action on the media file, then clears the dialog reference and calls the completion
 * callback. Open, select and remove are handed to SavedActivity. Share goes through ShareUtils.
 * Repost sends the file to WhatsApp through a FileProvider URI.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import com.iamdeveloper.textonphoto.R
import com.garlevan.textonphoto.ui.activity.SavedActivity
import com.garlevan.textonphoto.ui.model.MediaModel
import java.io.File

class MediaMenuListener(
    val model: MediaModel,
    val activity: SavedActivity,
    val position: Int,
    val onComplete: (() -> Unit)?
) : ViewIndexListener<Int?> {
    /**
     * integer is the clicked menu item id. An id that matches no branch still dismisses the dialog
     * and runs onComplete.
     */
    override fun onViewIndexChanged(view: View, integer: Int?) {
        val mediaPath = model.filePath.toString()
        val dialog = activity.dialog
        dialog?.dismiss()
        val index = position
        when (integer) {
            R.id.option_menu_open -> {
                SavedActivity.openMedia(activity, view, position)
            }
            R.id.option_menu_share -> {
                ShareUtils.shareImage(activity, mediaPath, activity.getString(R.string.share_image_via_label))
            }
            R.id.option_menu_repost -> {
                try {
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "image/*"
                    // Tying the intent to one package makes startActivity throw
                    // ActivityNotFoundException when that app is missing, which the catch below
                    // turns into a toast.
                    shareIntent.setPackage("com.whatsapp")
                    val imageFile = File(mediaPath)
                    val uri =
                        FileProvider.getUriForFile(activity, activity.packageName + ".provider", imageFile)
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                    activity.startActivity(shareIntent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    Toast.makeText(
                        activity,
                        activity.resources.getString(R.string.app_not_installed_msg),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            R.id.option_menu_select -> {
                activity.selectItem(index)
            }
            R.id.option_menu_remove -> {
                // Nothing is deleted here; the path and index go to confirmRemoval wrapped in
                // RemoveItemAction.
                activity.confirmRemoval(RemoveItemAction(activity, mediaPath, index))
            }
        }

        activity.dialog = null
        onComplete?.invoke()
    }
}

/*
 * Dialog callback for EditImageActivity that ignores the dialog and shows an interstitial,
 * continuing with EditorSaveCallback.
 */
package unnamed

import android.content.DialogInterface
import com.garlevan.textonphoto.ui.activity.photoeditor.EditImageActivity
import kotlin.jvm.internal.Lambda

internal class PhotoEditorDialogHandler(val activity: EditImageActivity) : Lambda<Unit>(1), (DialogInterface) -> Unit {
    override fun invoke(it: DialogInterface) {
        activity.adManager.showInterstitial(activity, true, EditorSaveCallback(activity))
    }
}

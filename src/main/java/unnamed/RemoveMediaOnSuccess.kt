/*
 * Delete callback that removes the model from the SavedActivity's media list only when the result
 * is SUCCESS. Any other result, and the exception, are ignored.
 */
package unnamed

import com.garlevan.textonphoto.ui.activity.SavedActivity
import com.garlevan.textonphoto.ui.model.MediaModel
import kotlin.jvm.internal.Lambda

class RemoveMediaOnSuccess(val activity: SavedActivity, val model: MediaModel?) : Lambda<Unit>(2), Function2<FileStorage.DeleteResult, Exception?, Unit> {
    override fun invoke(result: FileStorage.DeleteResult, ex: Exception?) {
        if (result == FileStorage.DeleteResult.SUCCESS) {
            activity.mediaList.remove(model)
        }
    }
}

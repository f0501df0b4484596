package unnamed

import com.garlevan.textonphoto.ui.activity.SavedActivity
import com.garlevan.textonphoto.ui.model.MediaModel
import kotlin.jvm.internal.Lambda

class RemoveMediaOnSuccess(val activity: SavedActivity, val model: MediaModel?) : Lambda<Unit>(2), Function2<FileStorage.Result2, Exception?, Unit> {
    override fun invoke(result: FileStorage.Result2, ex: Exception?) {
        // Only SUCCESS removes the entry. Any other result leaves the list unchanged, and the
        // exception is never read.
        if (result == FileStorage.Result2.SUCCESS) {
            activity.mediaList.remove(model)
        }
    }
}

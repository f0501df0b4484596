package unnamed

import com.garlevan.textonphoto.ui.activity.SavedActivity

/** Removes one saved image (by its path and its place in the grid), once the removal is confirmed. */
class RemoveItemAction(val activity: SavedActivity, val path: String, val position: Int) : Runnable {
    override fun run() {
        // The loading dialog is shown and stored on the activity before the delete task starts.
        activity.loadingDialog = LoadingDialog(activity, path).also { it.show() }
        DeleteMediaItemTask(activity, path, position).execute()
    }
}

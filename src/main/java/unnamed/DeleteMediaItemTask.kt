/*
 * Deletes one saved media file off the main path and then updates the saved-media screen. Each
 * lifecycle step posts a runnable to the loading dialog's handler when that dialog exists:
 * CustomRunnable before work, ProgressNotifier on progress and LayoutRunnable on error or result.
 * The result step removes the item from the activity and adapter lists, refreshes the empty state
 * and schedules a refresh.
 */
package unnamed

import com.garlevan.textonphoto.ui.activity.SavedActivity
import java.io.File

class DeleteMediaItemTask(
    val activity: SavedActivity,
    val path: String?,
    val position: Int
) : BackgroundTask<Void?>() {
    override fun onError() {
        val loadingDialog = activity.loadingDialog
        if (loadingDialog != null) {
            loadingDialog.handler.post(
                RunnableWrapper(LayoutRunnable(loadingDialog), 7)
            )
        }
    }

    override fun onResult(aVoid: Void?) {
        val loadingDialog = activity.loadingDialog
        if (loadingDialog != null) {
            loadingDialog.handler.post(
                RunnableWrapper(LayoutRunnable(loadingDialog), 7)
            )
        }

        activity.onMediaRemoved()

        // position must be valid in both mediaItems and adapter.items, because both lists drop the
        // same index.
        activity.mediaItems.removeAt(position)
        activity.adapter?.let { adapter ->
            val list = adapter.items
            list.removeAt(position)
            adapter.notifyItemRemoved(position)
            // Rebinding from position onward lets later rows see their shifted indexes; for
            // example, removing index 2 of 5 leaves 4 items, starting at index 2.
            adapter.notifyItemRangeChanged(position, list.size)
        }
        if (activity.mediaItems.isEmpty()) {
            activity.mediaList().setEmptyView(activity.emptyView.value)
        }

        activity.mediaList().checkEmpty()
        SavedActivity.mainHandler.postDelayed(DelayedRefresh(), 300)
    }

    override fun onProgress(progress: Int) {
        val loadingDialog = activity.loadingDialog
        if (loadingDialog != null) {
            loadingDialog.handler.post(
                RunnableWrapper(
                    ProgressNotifier(
                        loadingDialog,
                        progress
                    ),
                    7
                )
            )
        }
    }

    override fun onPreExecute() {
        val loadingDialog = activity.loadingDialog
        if (loadingDialog != null) {
            loadingDialog.handler.post(
                RunnableWrapper(CustomRunnable(loadingDialog), 7)
            )
        }
    }

    override fun doInBackground(): Void? {
        FileStorage.deleteFromMediaStore(
            activity,
            File(path.toString()),
            null
        )
        handler.obtainMessage(1, 1, DEFAULT_RESULT).sendToTarget()
        return null
    }

    companion object {
        const val DEFAULT_RESULT = 0
    }
}

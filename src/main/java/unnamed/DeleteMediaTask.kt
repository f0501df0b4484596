/*
 * Deletes a chosen set of saved media files in the background and keeps the SavedActivity screen
 * in step. onPreExecute posts the loading dialog's show action. doInBackground removes each file
 * through FileStorage.deleteFromMediaStore and sends one progress message per file, and onProgress
 * posts a ProgressNotifier with that count. onResult and onError both post a LayoutRunnable. On
 * success, the deleted models are also dropped from the activity's list and the adapter. Every
 * callback dereferences activity with !!, so a null activity throws.
 */
package unnamed

import android.widget.TextView
import com.garlevan.textonphoto.ui.activity.SavedActivity
import com.garlevan.textonphoto.ui.model.MediaModel
import com.garlevan.textonphoto.view.EmptyRecyclerView
import java.io.File

class DeleteMediaTask(
    @JvmField val activity: SavedActivity?,
    @JvmField val listItems: ArrayList<MediaModel>,
) : BackgroundTask<Any?>() {

    override fun onError() {
        val loadingDialog = activity!!.loadingDialog
        if (loadingDialog != null) {
            val layoutRunnable = LayoutRunnable(loadingDialog)
            loadingDialog.handler.post(
                RunnableWrapper(layoutRunnable, 7),
            )
        }
    }

    override fun onResult(result: Any?) {
        val loadingDialog = activity!!.loadingDialog
        if (loadingDialog != null) {
            val layoutRunnable = LayoutRunnable(loadingDialog)
            loadingDialog.handler.post(
                RunnableWrapper(layoutRunnable, 7),
            )
        }

        activity.updateState()
        val mediaList = activity.mediaList
        val hasItems = mediaList.isNotEmpty()
        java.lang.String.valueOf(hasItems)
        // The activity's own list is trimmed first. The adapter keeps a separate items list, which
        // is cleared of the same models below.
        mediaList.removeAll(listItems.n() as Collection<MediaModel>)
        val adapter = activity.mediaAdapter
        if (adapter != null) {
            val items = adapter.items
            val deleted = listItems.n() as Collection<MediaModel>
            items.removeAll(deleted)
            adapter.notifyChanged()
        }

        // When the list is empty after removal, emptyTextView is handed to the recycler view as
        // its empty view.
        if (mediaList.isEmpty()) {
            val emptyView = activity.emptyTextView.value as TextView
            activity.mediaRecyclerView().setEmptyView(emptyView)
        }

        val view: EmptyRecyclerView? = activity.mediaRecyclerView()
        // checkEmpty runs whether or not the list emptied, refreshing the view's empty state.
        view?.checkEmpty()
    }


    override fun onProgress(position: Int) {
        val loadingDialog = activity!!.loadingDialog

        if (loadingDialog != null) {
            val progressNotifier = ProgressNotifier(loadingDialog, position)
            loadingDialog.handler.post(
                RunnableWrapper(progressNotifier, 7),
            )
        }
    }

    /**
     * Messages use what=1 and arg1=count. count is raised before sending, so deleting three items
     * sends arg1 values 1, 2 and 3.
     */
    override fun doInBackground(): Any? {
        val iterator = listItems.iterator()
        var count = 0

        while (iterator.hasNext()) {
            val model = iterator.next()
            val path: Any? = model.filePath
            val file = File(java.lang.String.valueOf(path))
            // Each model gets its own RemoveMediaOnSuccess callback, built from the activity and
            // that model.
            FileStorage.deleteFromMediaStore(
                activity!!, file,
                RemoveMediaOnSuccess(activity, model),
            )
            ++count
            handler
                .obtainMessage(1, count, 0).sendToTarget()
        }

        return null
    }

    override fun onPreExecute() {
        SavedActivity.mainHandler
        val loadingDialog = activity!!.loadingDialog
        if (loadingDialog != null) {
            val showAction = DialogShowAction(loadingDialog)

            loadingDialog.handler.post(
                RunnableWrapper(showAction, 7),
            )
        }
    }
}

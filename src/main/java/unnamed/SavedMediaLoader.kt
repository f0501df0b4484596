/*
 * Lists images whose stored file path contains a TextOnPhoto folder and shows them in a
 * SavedActivity's grid. onPreExecute hides the grid and native ad container, shows the progress
 * bar, and clears both the adapter items and loadedMedia. doInBackground queries MediaStore,
 * builds MediaModel entries, appends them to loadedMedia and returns them. onResult or onError
 * then swaps the progress bar for the grid.
 */
package unnamed

import android.net.Uri
import android.provider.MediaStore
import android.view.View
import com.garlevan.textonphoto.ui.activity.SavedActivity
import com.garlevan.textonphoto.ui.model.MediaModel

internal class SavedMediaLoader(private val activity: SavedActivity) : BackgroundTask<Any?>() {
    override fun onError() {
        activity.mediaGrid().setVisibility(View.VISIBLE)
        activity.progressBar.value.setVisibility(View.GONE)
        // With the items nulled and the empty view set, checkEmpty can show the empty placeholder
        // instead of stale images.
        activity.mediaAdapter?.setItems(null)
        activity.mediaGrid().setEmptyView(activity.emptyView.value)
        activity.mediaGrid().checkEmpty()
    }

    override fun onResult(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        val data = result as ArrayList<MediaModel>?
        if (data != null) {
            // A banner is loaded and animated only when at least one saved image exists.
            if (data.isNotEmpty()) {
                activity.mediaAdapter?.setItems(data)
                activity.adLoader.value.loadBanner(activity.bannerView(), BannerAdCallback(activity))
                ScaleAnimator.RandomAnimationPlayer.playRandomAnimation(activity.bannerView())
            } else {
                activity.mediaGrid().setEmptyView(activity.emptyView.value)
            }
        } else {
            // A null result is handled like an empty list.
            activity.mediaGrid().setEmptyView(activity.emptyView.value)
        }
        // Runs after the items or empty view are set, so the empty check sees the final state.
        activity.mediaGrid().checkEmpty()
        activity.mediaGrid().setVisibility(View.VISIBLE)
        activity.progressBar.value.setVisibility(View.GONE)
    }

    override fun doInBackground(): Any? {
        val list = ArrayList<MediaModel>()
        try {
            val collection: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val projection = arrayOf(
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.DISPLAY_NAME,
                MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.DATE_ADDED
            )
            // SQL LIKE with the ? bound from selectionArgs; the % wildcards allow any prefix and
            // suffix. For example, a path in Pictures/TextOnPhoto/ ending in a.jpg matches. A null
            // sort order leaves ordering to the provider.
            var selection = MediaStore.Images.Media.DATA + " like ? "
            val selectionArgs = arrayOf("%/TextOnPhoto/%")
            val query = activity.contentResolver.query(
                collection, projection, selection, selectionArgs, null
            )
            if (query != null) {
                // A missing column throws IllegalArgumentException, which the catch below absorbs,
                // yielding an empty list.
                val idColumn = query.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID)
                val nameColumn =
                    query.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DISPLAY_NAME)
                val dateColumn =
                    query.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_ADDED)
                val dataColumn = query.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                while (query.moveToNext()) {
                    val filePath = query.getString(dataColumn)
                    val id = query.getInt(idColumn)
                    val name = query.getString(nameColumn)
                    val date = query.getString(dateColumn)
                    list.add(MediaModel(id, filePath, name, date))
                }
                query.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // loadedMedia was cleared in onPreExecute, so repeated loads do not stack duplicates.
        activity.loadedMedia.addAll(list)
        return list
    }

    override fun onPreExecute() {
        activity.nativeAdContainer.value.setVisibility(View.GONE)
        activity.mediaGrid().setVisibility(View.GONE)
        activity.progressBar.value.setVisibility(View.VISIBLE)
        val items = activity.mediaAdapter?.items
        // Skips the clear when the adapter is null or already empty.
        if (!items.isNullOrEmpty()) {
            items.clear()
        }
        activity.mediaAdapter?.notifyDataSetChanged()
        activity.loadedMedia.clear()
    }
}

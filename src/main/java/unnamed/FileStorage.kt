/*
 * File helpers for the app: output and pictures folders, recursive deletion, removing image rows
 * from the media store, checking and listing packaged assets, and content URIs through the app's
 * file provider. The folder and mount values are computed once, when the object is first used.
 * Media store deletion and asset listing report through an optional callback.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.garlevan.textonphoto.TextOnPhotosApp
import com.garlevan.textonphoto.ui.activity.SavedActivity
import java.io.File
import java.io.IOException
import java.io.InputStream

object FileStorage {

    val IMAGE_EXTENSIONS = arrayOf("png", "jpg", "jpeg")

    /**
     * The !! throws if external app storage is unavailable when FileStorage is first used.
     */
    val outputDir: File =
        File(AppHolder.getAppContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES)!!, "TextOnPhoto")

    /**
     * Read once, so later mount or unmount events are not reflected.
     */
    val isMounted: Boolean = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    val mainHandler = Handler(Looper.getMainLooper())

    /** Where the editor saves its images: Pictures/TextOnPhoto, which the saved gallery lists. */
    @JvmField
    val picturesDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "TextOnPhoto")

    /** The pictures folder is made when it is missing. */
    const val makeDirs = true

    /**
     * Deletes children depth-first and stops at the first child that fails, leaving already
     * deleted entries gone; a null or missing path returns false.
     */
    fun deleteRecursively(file: File?): Boolean {
        return if (file != null && file.isDirectory) {
            val fileList = file.list()
            if (fileList != null) {
                for (item in fileList) {
                    if (!deleteRecursively(File(file, item))) {
                        return false
                    }
                }
                file.delete()
            } else {
                // list() returns null when the directory cannot be read, which counts as failure.
                false
            }
        } else if (file != null && file.isFile) {
            file.delete()
        } else {
            false
        }
    }

    fun deleteFromMediaStore(
            context: SavedActivity,
            file: File,
            function: ((FileStorage.DeleteResult, java.lang.Exception?) -> Unit?)?
    ) {
        try {
            if (!file.exists()) {
                function?.invoke(DeleteResult.NOT_EXISTS, null)
                return
            }

            var uri: Uri? = null
            var column: String? = null
            val absolutePath = file.absolutePath
            // Matching is a case-sensitive suffix test, so photo.PNG is not treated as an image
            // and ends in FAILURE.
            val isImageFile = IMAGE_EXTENSIONS.any { absolutePath.endsWith(it) }
            if (isImageFile) {
                uri = MediaStoreFiles.imagesUri
                column = MediaStore.Images.ImageColumns.DATA
            }
            if (uri != null) {
                val contentResolver: ContentResolver? = context.getContentResolver()
                // A null resolver gives null rows, which also reports FAILURE.
                val rows: Int? =
                        contentResolver?.delete(
                                uri,
                                "$column = ?",
                                arrayOf<String>(file.absolutePath)
                        )
                // Exactly one deleted row is success; zero or several rows both report FAILURE.
                if (rows != 1) {
                    function?.invoke(DeleteResult.FAILURE, null)
                    return
                } else {
                    function?.invoke(DeleteResult.SUCCESS, null)
                    return
                }
            }
            // A file that is not an image has no row in the image store to delete.
            function?.invoke(DeleteResult.FAILURE, null)
        } catch (exception: Exception) {
            exception.printStackTrace()
            function?.invoke(DeleteResult.EXCEPTION, exception)
        }
    }

    /**
     * Tests for the asset by opening it; any IOException on open means false.
     */
    fun assetExists(context: ContextWrapper, assetPath: String): Boolean {
        val stream: InputStream?
        try {
            stream = context.assets.open(assetPath)
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
        // A failure while closing still counts as an existing asset
        try {
            stream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return true
    }

    fun getAssetUrl(context: ContextWrapper, assetPath: String): String {
        try {
            if (assetExists(context, assetPath)) {
                return "file:///android_asset/$assetPath"
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return ""
    }

    fun listImageAssets(
            context: TextOnPhotosApp,
            path: String,
            extensions: Array<String>,
            function: ((ArrayList<String>, IOException?) -> Unit?)?
    ): ArrayList<String> {
        val assetList = ArrayList<String>()
        var error: IOException? = null
        try {
            // Get all asset files in the specified path
            val list: Array<String>? = context.assets.list(path)

            // Filter the asset files by extensions
            if (list != null && list.isNotEmpty()) {
                for (assetFile in list) {
                    val assetPath = "$path/$assetFile"
                    // Returning here still runs the finally block, so the callback gets the
                    // entries gathered so far while the caller gets a new empty list.
                    if (!assetExists(context, assetPath)) {
                        return ArrayList()
                    }
                    // Suffix test on the bare name: with png and jpg, logo.png is kept, logo.PNG
                    // and notes.txt are dropped.
                    if (extensions.any { assetFile.endsWith(it) }) {
                        assetList.add(assetPath)
                    }
                }
            }
        } catch (exception: IOException) {
            error = exception
        } finally {
            // Runs on every exit, including an IOException from list(), which is passed as the
            // second argument.
            function?.invoke(assetList, error)
        }
        return assetList
    }

    fun getFileUri(ctx: Context, file: File?): Uri {
        // The authority is the package name plus .provider and must match the declared provider; a
        // null file throws here.
        return FileProvider.getUriForFile(ctx, ctx.packageName + ".provider", file!!)
    }

    enum class DeleteResult {
        NULL,
        NOT_EXISTS,
        SUCCESS,
        FAILURE,
        EXCEPTION
    }
}

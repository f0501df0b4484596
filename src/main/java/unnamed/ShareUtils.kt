package unnamed

import android.content.Context
import android.content.Intent
import java.io.File

/** Sharing an image file with other apps, through the app's FileProvider. */
object ShareUtils {
    @JvmStatic
    fun shareImage(context: Context, path: String, title: String) {
        val uri = FileStorage.getFileUri(context, File(path))
        // The read grant lets the receiving app open the content URI without its own storage
        // permission.
        val intent = Intent(Intent.ACTION_SEND).setType("image/*")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The chooser is shown every time, even when a default app for images is set.
        context.startActivity(Intent.createChooser(intent, title))
    }
}

/** Where the media store keeps the images. */
object MediaStoreFiles {
    @JvmField
    val imagesUri: android.net.Uri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
}

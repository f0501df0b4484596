/*
 * Stateless helpers for storage and images that can be called in any order. One creates or checks
 * a directory, shows a toast and yields null on failure. Others turn any Drawable into a Bitmap,
 * build a FileProvider content Uri for a file, and write a Bitmap to a file as JPEG.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object FileUtils {
    /**
     * Returns null if mkdirs fails or an existing path is not writable; each case shows a toast.
     */
    fun createDirectory(context: Context, directoryName: String): File? {
        var result: File? = File(directoryName)
        // A failed mkdirs, or any exception from it, becomes a null result.
        if (!result!!.exists()) {
            try {
                // mkdirs also creates missing parents; a false return is turned into an exception
                // so both kinds of failure reach the same catch.
                if (!result.mkdirs()) throw IOException("mkdirs failed")
            } catch (ex: Exception) {
                Toast.makeText(
                        context.applicationContext,
                        "CallRecorder was unable to create the directory $result to store recordings: $ex",
                        Toast.LENGTH_LONG
                ).show()
                result = null
            }

        } else {
            // Check to make sure we have write permissions
            if (!result.canWrite()) {
                Toast.makeText(
                        context.applicationContext,
                        "CallRecorder does not have write permission for the directory directory $result to store recording",
                        Toast.LENGTH_LONG
                ).show()
                result = null
            }
        }

        return result
    }

    fun toBitmap(drawable: Drawable): Bitmap {

        if (drawable is BitmapDrawable) {
            // Returns the drawable's own bitmap rather than a copy, so editing or recycling the
            // result affects the drawable too.
            return drawable.bitmap
        } else {
            var width = drawable.intrinsicWidth
            // A non-positive intrinsic size, such as -1 from a ColorDrawable, falls back to 96,
            // giving a 96x96 bitmap.
            width = if (width > 0) width else 96
            var height = drawable.intrinsicHeight
            height = if (height > 0) height else 96

            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)

            return bitmap
        }
    }

    fun getUriForFile(context: Context?, file: File?): Uri {
        // The authority is the package name plus ".provider"; it must match a FileProvider
        // declared in the manifest, or getUriForFile throws.
        val packageName = context!!.packageName + ".provider"
        return FileProvider.getUriForFile(context, packageName, file!!)
    }

    fun saveBitmap(bitmap: Bitmap?, file: File): Boolean {
        var success = false

        if (bitmap != null) {
            var out: FileOutputStream? = null
            try {
                out = FileOutputStream(file)
                // JPEG has no alpha channel, so transparent pixels are not kept even at quality
                // 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
                // Only reached after writing and flushing; a null bitmap or any exception leaves
                // false, and a failed close afterwards does not change the result.
                success = true
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    out?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }

        return success
    }

}

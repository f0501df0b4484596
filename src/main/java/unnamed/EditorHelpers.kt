package unnamed

import android.graphics.Bitmap
import android.media.ExifInterface
import android.view.View
import android.widget.SeekBar
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import com.garlevan.textonphoto.ui.activity.photoeditor.EditImageActivity

/** The orientation that the camera recorded in an image file. */
class ExifHelper(path: String) {
    /**
     * The file is read here, so a path that cannot be opened throws when the helper is made.
     */
    private val exif = ExifInterface(path)

    /**
     * A file with no orientation tag reports ORIENTATION_NORMAL.
     */
    fun getOrientation(): Int = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
}

/** Scales a bitmap down to fit a width and height, keeping its proportions. */
object BitmapScaler {
    @JvmStatic
    fun scale(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
        // The smaller ratio keeps both sides within bounds. Example: 4000x3000 into 1000x1000
        // gives 0.25, so 1000x750.
        val ratio = minOf(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
        // An image already within bounds comes back as the same bitmap. A zero or negative bound
        // also leaves it unscaled.
        if (ratio >= 1f || ratio <= 0f) return bitmap
        // Each side is kept at one pixel or more, so a very thin image still scales.
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * ratio).toInt().coerceAtLeast(1), (bitmap.height * ratio).toInt().coerceAtLeast(1), true)
    }
}

/** The brightness bar: 100 leaves the image as it is, lower darkens it and higher lightens it. */
class SeekBarListener(val activity: EditImageActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Example: progress 0 gives -255, 200 gives +255, and 150 gives 127.5, added to red, green
        // and blue. Alpha is unchanged.
        val offset = (progress - 100) * 2.55f
        activity.photoView.colorFilter = ColorMatrixColorFilter(ColorMatrix(floatArrayOf(
            1f, 0f, 0f, 0f, offset,
            0f, 1f, 0f, 0f, offset,
            0f, 0f, 1f, 0f, offset,
            0f, 0f, 0f, 1f, 0f
        )))
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}

/** A filter was tapped: its colour matrix is put on the image. */
class FilterClickListener(val activity: EditImageActivity) : (View?, Int, FloatArray) -> Unit {
    /**
     * position is not used. The effect array needs the 20 values that ColorMatrix reads.
     */
    override fun invoke(view: View?, position: Int, effect: FloatArray) {
        activity.photoView.colorFilter = ColorMatrixColorFilter(ColorMatrix(effect))
    }
}

/** The discard dialog: "discard" leaves the editor (after an interstitial), "cancel" closes the dialog. */
class DiscardListener(val activity: EditImageActivity) : DialogListener {
    /**
     * This callback only dismisses the dialog it is given.
     */
    override fun onDialogShow(dialogInterface: android.content.DialogInterface) {
        dialogInterface.dismiss()
    }

    override fun onDialogDismiss() {}

    override fun onDialogCancel(dialog: android.content.DialogInterface) {
        PhotoEditorDialogHandler(activity).invoke(dialog)
    }
}

/** The editor is left without saving once the interstitial has ended. */
class EditorSaveCallback(val activity: EditImageActivity) : SaveResultCallback() {
    override fun onComplete() {
        activity.finish()
    }
}

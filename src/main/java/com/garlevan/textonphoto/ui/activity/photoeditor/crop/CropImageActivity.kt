/*
 * Crops an image file and hands the cut-out back as a JPEG in the cache. onCreate reads the source
 * Uri and the options from the extras bundle and decodes the file at the Uri's path. Once the
 * ImageView has been laid out, it passes the image's on-screen rectangle to CropOverlayView, which
 * also resets the crop window to cover the whole image. imageBounds stores the view-to-image scale
 * in the overlay's settings, and cropAndReturn reads that scale back to turn the window into
 * bitmap pixels. Until the overlay has its bounds, the window is empty and the factor is 1.
 */
package com.garlevan.textonphoto.ui.activity.photoeditor.crop

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import com.garlevan.textonphoto.view.CenteredToolbar
import com.iamdeveloper.textonphoto.R
import java.io.File
import unnamed.BaseActivity

/**
 * Crops the image in "CROP_IMAGE_EXTRA_BUNDLE" ("CROP_IMAGE_EXTRA_SOURCE", "CROP_IMAGE_EXTRA_OPTIONS"):
 * the window is set over the image, and "crop" hands back the cropped image as a file in
 * "CROP_IMAGE_EXTRA_RESULT".
 */
class CropImageActivity : BaseActivity() {

    companion object {
        @JvmField
        val handler = Handler(Looper.getMainLooper())
    }

    private var bitmap: Bitmap? = null
    private val imageView by lazy { findViewById<ImageView>(R.id.crop_image) }
    private val overlay by lazy { findViewById<CropOverlayView>(R.id.crop_overlay) }

    fun getLoadingView(): View = findViewById(R.id.loading_view)

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crop_image)
        setSupportActionBar(findViewById<CenteredToolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_return_arrow)
        val bundle = intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE")
        val source: Uri? = bundle?.getParcelable("CROP_IMAGE_EXTRA_SOURCE")
        val options: CropImageOptions? = bundle?.getParcelable("CROP_IMAGE_EXTRA_OPTIONS")
        title = options?.activityTitle
        // Only a Uri with a file path works, because that path is decoded directly. A missing
        // bundle or source leaves bitmap null, and then the crop action does nothing.
        bitmap = source?.path?.let { BitmapFactory.decodeFile(it) }
        imageView.setImageBitmap(bitmap)
        // This step is posted so the ImageView has been measured first. Before layout its width
        // and height are 0, which would give a zero scale.
        imageView.post { overlay.setImageBounds(imageBounds()) }
        getLoadingView().visibility = View.GONE
    }

    /** Where the image is shown (fit to the view, centred), in the overlay's pixels. */
    private fun imageBounds(): RectF {
        val image = bitmap ?: return RectF()
        // This is a fit-centre scale, the smaller of the two ratios. For example, a 2000x1000
        // image in a 1000x1000 view gives scale 0.5. The image is then shown as 1000x500 at left 0
        // and top 250, and the view-to-image factor is 2.
        val scale = minOf(imageView.width.toFloat() / image.width, imageView.height.toFloat() / image.height)
        val left = (imageView.width - image.width * scale) / 2
        val top = (imageView.height - image.height * scale) / 2
        // Both factors get 1/scale because the image is scaled by the same amount on both axes.
        overlay.settings.scaleFactorWidth = 1 / scale
        overlay.settings.scaleFactorHeight = 1 / scale
        return RectF(left, top, left + image.width * scale, top + image.height * scale)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, R.id.crop, Menu.NONE, R.string.crop_label).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.crop) {
            cropAndReturn()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackNavigated() {
        // Back reports RESULT_CANCELED, so the caller can tell it apart from a finished crop.
        setResult(RESULT_CANCELED)
        finish()
    }

    /** The part of the image under the window, written to a file and handed back. */
    fun cropAndReturn() {
        val image = bitmap ?: return
        val rect = overlay.settings.getRect()
        val bounds = overlay.bounds
        val scale = overlay.settings.scaleFactorWidth
        // The window is turned into bitmap pixels: its offset from the image's top-left, times the
        // factor, clamped into the bitmap. Continuing the example above, a window from (100,300)
        // to (600,550) gives x 200, y 100, w 1000 and h 500.
        val x = ((rect.left - bounds.left) * scale).toInt().coerceIn(0, image.width - 1)
        val y = ((rect.top - bounds.top) * scale).toInt().coerceIn(0, image.height - 1)
        // Width and height are held to at least 1 and to what remains past x and y, so
        // createBitmap never reads outside the source.
        val w = (rect.width() * scale).toInt().coerceIn(1, image.width - x)
        val h = (rect.height() * scale).toInt().coerceIn(1, image.height - y)
        val cropped = Bitmap.createBitmap(image, x, y, w, h)
        val file = File(cacheDir, "cropped_${System.currentTimeMillis()}.jpg")
        // The crop is written as a JPEG at quality 95, and the timestamped name gives each crop
        // its own file in the cache.
        file.outputStream().use { cropped.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        setResult(RESULT_OK, Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", CropImage.ActivityResult(Uri.fromFile(file))))
        finish()
    }
}

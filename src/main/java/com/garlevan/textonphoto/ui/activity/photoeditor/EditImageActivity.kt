/*
 * Loads a photo named by the IMAGE_SOURCE extra, turns it upright by its EXIF orientation, shrinks
 * it to fit the screen and shows it in a PhotoView beneath a container of text and sticker views.
 * A bottom menu switches between a filter list, a sticker list and a brightness bar.
 * editController holds the view being edited, and any tap on the photo or container takes it out
 * of edit mode. When the done item is chosen and storage permission is held, saveImage renders the
 * photo offscreen through GpuImage, draws the edit container over it and writes a JPEG. It then
 * shows an interstitial and finishes with the file name under ImgPath.
 */
package com.garlevan.textonphoto.ui.activity.photoeditor

import android.app.ActivityManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import android.opengl.GLES20
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.github.chrisbanes.photoview.PhotoView
import com.iamdeveloper.textonphoto.R
import com.garlevan.textonphoto.ui.activity.photoeditor.crop.CropImage
import com.garlevan.textonphoto.view.CenteredToolbar
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import javax.microedition.khronos.egl.EGL10
import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary
import kotlin.Lazy
import unnamed.AdLoader
import unnamed.AlertDialogBuilder
import unnamed.AppConstants
import unnamed.EditController
import unnamed.EditImageListener
import unnamed.ScaleAnimator
import unnamed.StickerSelectCallback
import unnamed.StickerView
import unnamed.BaseActivity
import unnamed.BitmapScaler
import unnamed.ColorUtils
import unnamed.DiscardListener
import unnamed.ContextResources
import unnamed.ExifHelper
import unnamed.FileStorage
import unnamed.FilterAdapter
import unnamed.FilterClickListener
import unnamed.FontUtils
import unnamed.GpuBitmapTask
import unnamed.GpuContext
import unnamed.GpuDestroyTask
import unnamed.GpuImage
import unnamed.GpuReleaseTask
import unnamed.MenuAdapter
import unnamed.OffscreenBuffer
import unnamed.PermissionRequest
import unnamed.SaveResultCallback
import unnamed.SeekBarListener
import unnamed.StickerAdapter
import unnamed.ToastUtil

class EditImageActivity : BaseActivity() {

  val toolbar: CenteredToolbar by lazy { findViewById(R.id.toolbar) }

  /**
   * Each view is looked up on first access, so no getter may be read before setContentView in
   * onCreate; an earlier lookup returns null into a non-null type.
   */
  private val editPhotoContainer: Lazy<RelativeLayout> = lazy { findViewById(R.id.edit_photo_container) }

  private val framePhotoContainer: Lazy<FrameLayout> = lazy { findViewById(R.id.frame_photo_container) }
  private val photoViewLazy: Lazy<PhotoView> = lazy { findViewById(R.id.photo_view) }
  private val menuRecycler: Lazy<RecyclerView> = lazy { findViewById(R.id.rv_menu) }
  private val filterRecycler: Lazy<RecyclerView> = lazy { findViewById(R.id.rv_filters) }
  private val stickerRecycler: Lazy<RecyclerView> = lazy { findViewById(R.id.rv_stickers) }
  private val backLayout: Lazy<LinearLayout> = lazy { findViewById(R.id.ll_back) }
  /**
   * Nullable because the seek bar may be absent from the layout; every use goes through a safe
   * call.
   */
  private val brightnessBar: Lazy<SeekBar?> = lazy { findViewById(R.id.seek_brightness) }
  private val bannerViewLazy: Lazy<FrameLayout> = lazy { findViewById(R.id.banner_ad_view) }

  private val bannerView: FrameLayout
    get() = bannerViewLazy.value

  private val brightness: SeekBar?
    get() = brightnessBar.value

  private val editContainer: RelativeLayout
    get() = editPhotoContainer.value

  private val filterList: RecyclerView
    get() = filterRecycler.value

  private val frameContainer: FrameLayout
    get() = framePhotoContainer.value

  val photoView: PhotoView
    get() = photoViewLazy.value

  private val stickerList: RecyclerView
    get() = stickerRecycler.value

  private val backButton: LinearLayout
    get() = backLayout.value

  private val views: ArrayList<View> = ArrayList()
  private var permissionRequest: PermissionRequest? = null
  var imagePath: String? = null
  /**
   * The view currently being edited, or null; tap handlers and saveImage call setInEdit(false) on
   * it.
   */
  var editController: EditController? = null
  lateinit var mMainTextView: TextView
  private var mainBitmap: Bitmap? = null
  /**
   * Either 1 or 2; onCreate only raises it, while onActivityResult resets it to 1 before checking
   * the cropped bitmap.
   */
  private var sampleSize = 1
  /**
   * Stays 0 until onCreate reads the display metrics, which only happens when the photo decoded.
   */
  private var maxWidth: Int = 0
  private var maxHeight: Int = 0

  private val adLoader: AdLoader by lazy { AdLoader.create(this) }

  val adManager get() = adLoader
  val bottomBar get() = bannerView
  val stickerViews = ArrayList<StickerView>()
  val stickerContainer get() = editContainer
  /**
   * Reads back editController only when it is a StickerView, otherwise null; assigning replaces
   * editController whatever it held.
   */
  var currentSticker: StickerView?
    get() = editController as? StickerView
    set(value) { editController = value }
  val currentEditView get() = editController

  fun getMainTextView() = mMainTextView

  /** A font given by its asset path is put on the text; anything else leaves the text's font as it is. */
  fun applyFont(font: String?) {
    if (font != null && AppConstants.FileTypes.fontExtensions.any { font.endsWith(it) }) {
      mMainTextView.typeface = android.graphics.Typeface.createFromAsset(assets, font)
    }
  }
  fun getEditPanel(): View? = brightness
  fun getEffectPanel(): View = filterList
  fun getStickersPanel(): View = stickerList
  fun getToolbar(): View = toolbar

  /**
   * Both the back layout and onBackNavigated open this dialog; what each button then does is left
   * to DiscardListener.
   */
  fun showDiscardDialog() {
    val builder = AlertDialogBuilder(this)
    builder.setTitle(getString(R.string.discard_label))
    builder.messageText = getString(R.string.image_not_prepared)
    builder.negativeText = getString(R.string.cancel_label)
    builder.positiveText = getString(R.string.discard_label)
    builder.callbacks = DiscardListener(this)
    builder.create()
    builder.show()
  }

  override fun onBackNavigated() = showDiscardDialog()

  companion object {
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    // Blur radius is a tenth of the text size, so 40 px text gets a 4 px blur; the software layer
    // is needed because BlurMaskFilter is not drawn on hardware-accelerated layers.
    fun applyBlur(textView: TextView, style: BlurMaskFilter.Blur) {
      val radius: Float = textView.textSize / 10
      val filter = BlurMaskFilter(radius, style)
      with(textView) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        paint.maskFilter = filter
      }
    }
  }

  /**
   * A zero shadow radius removes any shadow layer set on the text before.
   */
  fun setMainText(text: String) {
    mMainTextView.text = text
    mMainTextView.setShadowLayer(0f, 0f, 0f, Color.BLACK)
  }

  /**
   * The path is rebuilt from FileStorage.picturesDir and the generated file name, then returned
   * with RESULT_OK before the activity finishes.
   */
  fun returnResult(imgPath: String) {
    val returnIntent = Intent()
    returnIntent.putExtra("ImgPath", File(FileStorage.picturesDir, imgPath).path)
    setResult(RESULT_OK, returnIntent)
    finish()
  }

  /**
   * Order matters: leave edit mode, capture the photo, render it offscreen, tear down the GL
   * objects, capture the edit layer, compose, write, then hand off to the ad.
   */
  private fun saveImage() {
    editController?.setInEdit(false)
    photoView.scaleType = ImageView.ScaleType.FIT_XY

    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val configurationInfo = activityManager.deviceConfigurationInfo
    // Devices that report an OpenGL ES version below 2.0 throw here; the exception is not caught
    // in this method.
    if (configurationInfo.reqGlEsVersion < 0x20000) {
      throw IllegalStateException("OpenGL ES 2.0 is not supported on this phone.")
    }
    val gpuContext = GpuContext()
    val gpuImage = GpuImage(gpuContext)

    // The drawing cache is switched on only for this copy; copying to a mutable ARGB_8888 bitmap
    // keeps the pixels after the cache is switched off.
    photoView.isDrawingCacheEnabled = true
    val photoBitmap: Bitmap? =
      photoView.drawingCache.copy(Bitmap.Config.ARGB_8888, true).also {
        photoView.isDrawingCacheEnabled = false
      }

    if (photoBitmap != null) {
      gpuImage.runOnDraw(GpuBitmapTask(gpuImage, photoBitmap))
    }

    // The name is the current time to the second plus .jpeg; the English locale keeps the digits
    // ASCII.
    val name_ = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date()) + ".jpeg"
    val imgString = name_

    // Render the photo once more off screen to read back the filtered bitmap
    val filter1 = GpuImage(gpuContext)
    filter1.flipHorizontal = gpuImage.flipHorizontal
    filter1.flipVertical = gpuImage.flipVertical
    filter1.rotation = 0x1
    filter1.updateScaling()
    filter1.scaleType = 0x2
    // The offscreen buffer takes the size of the captured PhotoView, so the rendered bitmap
    // matches the photo as laid out on screen.
    val width = photoBitmap!!.width
    val height = photoBitmap.height
    val buffer = OffscreenBuffer(width, height)
    buffer.renderer = filter1
    // Surface setup and drawing run only when the current thread's name equals buffer.threadOwner;
    // on any other thread rendered stays null.
    if (Thread.currentThread().name == buffer.threadOwner) {
      filter1.onSurfaceCreated(buffer.gl, buffer.eglConfig)
      filter1.onSurfaceChanged(buffer.gl, width, height)
    }
    filter1.runOnDraw(GpuBitmapTask(filter1, photoBitmap))
    var rendered: Bitmap? = null
    if (buffer.renderer != null && Thread.currentThread().name == buffer.threadOwner) {
      filter1.onDrawFrame(buffer.gl)
      filter1.onDrawFrame(buffer.gl)
      buffer.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
      GPUImageNativeLibrary.adjustBitmap(buffer.bitmap)
      rendered = buffer.bitmap
    }
    // The context is marked uninitialised and its program deleted before the release task is
    // drawn, and only after that is EGL unbound and its surface, context and display destroyed.
    gpuContext.isInitialized = false
    GLES20.glDeleteProgram(gpuContext.program)
    filter1.runOnDraw(GpuReleaseTask(filter1))
    filter1.onDrawFrame(buffer.gl)
    filter1.onDrawFrame(buffer.gl)
    buffer.egl.eglMakeCurrent(
      buffer.eglDisplay,
      EGL10.EGL_NO_SURFACE,
      EGL10.EGL_NO_SURFACE,
      EGL10.EGL_NO_CONTEXT
    )
    buffer.egl.eglDestroySurface(buffer.eglDisplay, buffer.eglSurface)
    buffer.egl.eglDestroyContext(buffer.eglDisplay, buffer.eglContext)
    buffer.egl.eglTerminate(buffer.eglDisplay)
    // The on-screen gpuImage is then queued a destroy task for the shared context and its bitmap
    // again.
    gpuImage.runOnDraw(GpuDestroyTask(gpuImage, gpuContext))
    gpuImage.runOnDraw(GpuBitmapTask(gpuImage, photoBitmap))
    // Since rendered is set only on the owner thread, a call from another thread ends here with a
    // NullPointerException.
    val imageBitmap = rendered!!

    // This capture holds the text and sticker views laid over the photo.
    editContainer.isDrawingCacheEnabled = true
    var drawingBitmap: Bitmap =
      editContainer.drawingCache.copy(Bitmap.Config.ARGB_8888, true).also({
        editContainer.isDrawingCacheEnabled = false
      })

    // Draw the edit layer centred over the filtered photo
    val resultBitmap =
      Bitmap.createBitmap(imageBitmap.width, imageBitmap.height, imageBitmap.config)
    val canvas = Canvas(resultBitmap)
    canvas.drawBitmap(imageBitmap, Matrix(), null)
    // Offsets centre the layer on the photo: a 1080x1500 photo under a 1080x1800 layer gives
    // offsets 0 and -150, cropping 150 px off top and bottom.
    canvas.drawBitmap(
      drawingBitmap,
      (imageBitmap.width * 0.5 - drawingBitmap.width * 0.5).toFloat(),
      (imageBitmap.height * 0.5 - drawingBitmap.height * 0.5).toFloat(),
      null
    )

    // From Android 10 the image goes through MediaStore into Pictures/TextOnPhoto; a null insert
    // result throws at the !!, and a null stream skips the write and the toast but still goes on
    // to the ad and the result.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      val contentValues = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, imgString)
        put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        put(
          MediaStore.MediaColumns.RELATIVE_PATH,
          Environment.DIRECTORY_PICTURES + "/TextOnPhoto"
        )
      }

      val imageUri =
        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

      val fos: OutputStream? = contentResolver.openOutputStream(imageUri!!)
      if (fos != null) {
        // JPEG at quality 100, the highest.
        resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        fos.close()
        ToastUtil.iconToast(
          this, getString(R.string.image_saved_label),
          ContextResources.DrawableAccess.getDrawable(this, R.drawable.ic_check_white_24dp),
          ColorUtils.getColor(this, R.color.successColor),
          ColorUtils.getColor(this, R.color.defaultTextColor),
          Toast.LENGTH_SHORT
        ).show()
      }

    } else {
      // Before Android 10 the file is written directly and handed to the media scanner
      try {
        val pictureFolder = FileStorage.picturesDir
        val file = File(pictureFolder, imgString)
        // The parent folder is only created when FileStorage.makeDirs is set and the file does not
        // exist yet. A write failure is shown, and the editor stays open with the edit.
        if (FileStorage.makeDirs) {
          if (!file.exists()) {
            file.parentFile?.mkdirs()
          }
        }
        val out = FileOutputStream(file)
        resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        out.flush()
        out.close()
        // The scan broadcast makes the new file visible to gallery apps.
        sendBroadcast(
          Intent(
            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
            Uri.fromFile(file)
          )
        )

      } catch (e: Exception) {
        e.printStackTrace()
        Toast.makeText(this, R.string.failed, Toast.LENGTH_LONG).show()
        return
      }
    }

    // All three outcomes return the same name, so the activity finishes whether the ad closes,
    // fails or finds no network.
    adLoader.showInterstitial(this, false, object : SaveResultCallback() {
      override fun onAdClosed() {
        returnResult(imgString)
      }

      override fun onAdFailed() {
        returnResult(imgString)
      }

      override fun onNoNetwork() {
        returnResult(imgString)
      }
    })
  }

  @Deprecated("Deprecated in Java")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == 203) {
      val result = data?.getParcelableExtra<CropImage.ActivityResult>("CROP_IMAGE_EXTRA_RESULT")
      if (resultCode == RESULT_OK) {
        // A missing result extra throws at result!!.
        val bFrame = BitmapFactory.decodeFile(result!!.uri.path)
        imagePath = result.uri.path

        sampleSize = 1
        // A side of the cropped bitmap over 3200 px halves both sides, e.g. 4000x3000 becomes
        // 2000x1500.
        if (bFrame.width > 3200) {
          sampleSize = 2
        } else if (bFrame.height > 3200) {
          sampleSize = 2
        }
        mainBitmap =
          Bitmap.createScaledBitmap(
            bFrame, bFrame.width / sampleSize,
            bFrame.height / sampleSize, false
          )

        // Example on a 1080x2340 screen: a 2000x1500 bitmap fails this test because its height
        // fits, so the width branch below calls BitmapScaler.scale with 1080 and 1500.
        if (mainBitmap!!.width > maxWidth && mainBitmap!!.height > maxHeight) {
          mainBitmap = BitmapScaler.scale(mainBitmap!!, maxWidth, maxHeight)
          photoView.layoutParams.height = mainBitmap!!.height
          photoView.layoutParams.width = mainBitmap!!.width
          photoView.requestLayout()
          photoView.setImageBitmap(mainBitmap)
          photoView.post { frameContainer.requestLayout() }
        }

        // maxWidth and maxHeight are the screen size that onCreate fitted the photo to.
        if (mainBitmap!!.width > maxWidth) {
          mainBitmap =
            BitmapScaler.scale(mainBitmap!!, maxWidth, mainBitmap!!.height)
        } else if (mainBitmap!!.height > maxHeight) {
          mainBitmap =
            BitmapScaler.scale(mainBitmap!!, mainBitmap!!.width, maxHeight)
        }

        photoView.layoutParams.height = mainBitmap!!.height
        photoView.layoutParams.width = mainBitmap!!.width
        photoView.requestLayout()
        photoView.setImageBitmap(mainBitmap)
      }
    }
  }

  /**
   * Sets up the layout and toolbar, primes the edit container's drawing cache, loads and fits the
   * photo, then wires the menu, panels, tap handlers and banner.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out)
    setContentView(R.layout.activity_image_editor)
    setSupportActionBar(toolbar)

    supportActionBar?.apply {
      setDisplayHomeAsUpEnabled(true)
      setDisplayShowTitleEnabled(false)
      setDisplayShowHomeEnabled(true)
      setHomeAsUpIndicator(R.drawable.ic_return_arrow)
      title = getString(R.string.editor_image_label)
    }

    // The container is measured with no size limits and laid out at its own measured size so a
    // drawing cache exists before the first real layout pass.
    with(editContainer) {
      isDrawingCacheEnabled = true
      measure(
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
      )
      layout(0, 0, measuredWidth, measuredHeight)
      buildDrawingCache(true)
    }

    FontUtils.applyFont(this, window.decorView, R.font.coconnext_arabic_light)

    // An intent without extras throws here.
    val bundle = intent.extras!!
    imagePath = bundle.getString("IMAGE_SOURCE")
    try {
      // A decoded photo is then turned by its EXIF orientation and scaled down to the screen.
      mainBitmap = BitmapFactory.decodeFile(imagePath)
      photoView.setImageBitmap(mainBitmap)
    } catch (e: IllegalArgumentException) {
      e.printStackTrace()
    }
    // If decoding failed, mainBitmap is null and the whole fitting block is skipped, leaving
    // maxWidth and maxHeight at 0.
    if (mainBitmap != null) {
      var exifHelper: ExifHelper? = null
      try {
        // If the constructor throws IOException, exifHelper stays null and the !! on the next read
        // throws.
        exifHelper = ExifHelper(imagePath!!)
      } catch (e1: IOException) {
        e1.printStackTrace()
      }
      val orientation = exifHelper!!.getOrientation()
      var rotationAngle = 0

      // EXIF orientation codes
      if (orientation == 6) rotationAngle = 90
      if (orientation == 3) rotationAngle = 180
      if (orientation == 8) rotationAngle = 270

      val matrix = Matrix()
      // Any nonzero code other than 6, 3 or 8 still makes a copy through createBitmap, with a zero
      // rotation.
      if (orientation != 0) {
        matrix.preRotate(rotationAngle.toFloat())
        mainBitmap = Bitmap.createBitmap(
          mainBitmap!!,
          0, 0, mainBitmap!!.width, mainBitmap!!.height, matrix, false
        )
        System.gc()
      }
      // A 4000x3000 photo has a side over 3200, so it is halved to 2000x1500 before the screen
      // fit.
      if (mainBitmap!!.width > 3200) {
        sampleSize = 2
      } else if (mainBitmap!!.height > 3200) {
        sampleSize = 2
      }
      mainBitmap = Bitmap.createScaledBitmap(
        mainBitmap!!,
        mainBitmap!!.width / sampleSize,
        mainBitmap!!.height / sampleSize,
        false
      )
      val displaymetrics = DisplayMetrics()
      windowManager.defaultDisplay.getMetrics(displaymetrics)
      maxHeight = displaymetrics.heightPixels
      maxWidth = displaymetrics.widthPixels
      if (mainBitmap!!.width > maxWidth && mainBitmap!!.height > maxHeight) {

        mainBitmap = BitmapScaler.scale(mainBitmap!!, maxWidth, maxHeight)
        photoView.layoutParams.height = mainBitmap!!.height
        photoView.layoutParams.width = mainBitmap!!.width
        photoView.setImageBitmap(mainBitmap)
        photoView.post { frameContainer.requestLayout() }
      }
      if (mainBitmap!!.width > maxWidth) {
        mainBitmap = BitmapScaler.scale(mainBitmap!!, maxWidth, mainBitmap!!.height)
      } else if (mainBitmap!!.height > maxHeight) {
        mainBitmap = BitmapScaler.scale(mainBitmap!!, mainBitmap!!.width, maxHeight)
      }

      photoView.layoutParams.height = mainBitmap!!.height
      photoView.layoutParams.width = mainBitmap!!.width
      photoView.setImageBitmap(mainBitmap)

    }
    backButton.setOnClickListener { showDiscardDialog() }
    // Tapping the container or the photo ends editing of the current view, if it is in edit mode.
    editContainer.setOnClickListener {
      if (editController?.isInEdit == true) {
        editController?.setInEdit(false)
      }
    }
    photoView.setOnClickListener {
      if (editController?.isInEdit == true) {
        editController?.setInEdit(false)
      }
    }

    brightness?.setOnSeekBarChangeListener(SeekBarListener(this@EditImageActivity))
    // Start state treats the sticker panel as open: tapping item 1 first gives panelOpen = (1 !=
    // 1) || !true = false and hides every panel, while tapping 0 gives true and shows only the
    // filter list.
    var selectedMenu = 1
    var panelOpen = true
    menuRecycler.value.itemAnimator = DefaultItemAnimator()
    val menuAdapter = MenuAdapter { position ->
      // Tapping the selected item again toggles its panel
      panelOpen = position != selectedMenu || !panelOpen
      selectedMenu = position
      filterList.visibility = if (panelOpen && position == 0) View.VISIBLE else View.GONE
      stickerList.visibility = if (panelOpen && position == 1) View.VISIBLE else View.GONE
      brightness?.visibility = if (panelOpen && position == 2) View.VISIBLE else View.GONE
    }
    menuRecycler.value.adapter = menuAdapter
    filterList.itemAnimator = DefaultItemAnimator()
    // A null imagePath reaches the adapter as the string "null".
    val filterAdapter = FilterAdapter(imagePath.toString(), FilterClickListener(this))
    filterList.adapter = filterAdapter
    stickerList.itemAnimator = DefaultItemAnimator()
    stickerList.adapter = StickerAdapter(StickerSelectCallback(this))
    editController?.setInEdit(false)
    adLoader.loadBanner(bannerView, EditImageListener(this))
    ScaleAnimator.RandomAnimationPlayer.playRandomAnimation(bannerView)
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.menu_done, menu)
    return super.onCreateOptionsMenu(menu)
  }

  override fun onDestroy() {
    super.onDestroy()
    adLoader.destroy()
  }

  /**
   * The done item saves at once when storage permission is held; otherwise it asks, and saves 30
   * ms after a grant. The super result is always returned.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == R.id.menu_done) {
      val permission =
        PermissionRequest.hasPermissions(this, PermissionRequest.STORAGE_PERMISSIONS)
      if (permission) {
        saveImage()
      } else {
        // Kept in a field so onRequestPermissionsResult can forward the grant results to it.
        permissionRequest = object : PermissionRequest(this@EditImageActivity, resultLauncher) {
          override fun onPermissionDenied() {
            ToastUtil.textToast(
              this@EditImageActivity,
              this@EditImageActivity.getString(R.string.permission_access_msg),
              Toast.LENGTH_LONG
            ).show()
          }

          override fun onPermissionGranted() {
            mainHandler.postDelayed({ saveImage() }, 30)
          }
        }
        permissionRequest?.requestStoragePermission()
      }
    }
    return super.onOptionsItemSelected(item)
  }

  /**
   * Pause, resume and destroy are each passed on to the ad loader after the superclass call.
   */
  override fun onPause() {
    super.onPause()
    adLoader.onPause()
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    permissionRequest?.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }

  override fun onResume() {
    super.onResume()
    adLoader.onResume()
  }
}

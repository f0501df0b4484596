/*
 * Runs the home screen's flow from choosing a photo to previewing the edited result. The pick
 * button leads to a bottom sheet: the gallery row goes to pickFromGallery, and the camera row goes
 * to takePhoto, which checks the camera permission first. onActivityResult then either copies a
 * gallery pick into a cache file or reuses cameraFile, and starts the editor with that file's
 * absolute path. When the editor returns, PreviewActivity opens with the path it handed back. The
 * request codes tie each started activity to its branch, and cameraFile must keep its value
 * between takePhoto and the camera's result.
 */
package com.garlevan.textonphoto.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.easyappsofficial.inapp.view.InAppNativeAdView
import com.garlevan.textonphoto.ui.activity.photoeditor.EditImageActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.iamdeveloper.textonphoto.R
import java.io.File
import unnamed.AdLoader
import unnamed.BaseActivity
import unnamed.CameraPermissionListener
import unnamed.ClickDispatcher
import unnamed.DelayedTask
import unnamed.FileUtils
import unnamed.FontUtils
import unnamed.InAppAdRunnable
import unnamed.SaveResultCallback
import unnamed.ViewClickListener

/**
 * The home screen: pick a photo (gallery or camera) to edit, and open the saved gallery, the
 * settings, about and feedback screens. A picked photo is copied to a file and opened in the
 * editor; the edited image is then shown in the preview.
 */
class MainActivity : BaseActivity() {

    companion object {
        /**
         * This main-thread handler is shared: the in-app ad runnable and the back-navigation task
         * are posted on it, so they run in a later turn of the main loop and not inside the
         * caller.
         */
        @JvmField
        val handler = Handler(Looper.getMainLooper())

        /**
         * These codes are matched in onActivityResult, and REQUEST_CAMERA_PERMISSION is the only
         * one checked in onRequestPermissionsResult. They must stay distinct, or one result would
         * run another branch.
         */
        const val REQUEST_PICK_IMAGE = 1
        const val REQUEST_CAMERA_PERMISSION = 2
        const val REQUEST_TAKE_PHOTO = 3
        const val REQUEST_EDIT_IMAGE = 4

        @JvmStatic
        fun adContainer(activity: MainActivity): View = activity.findViewById(R.id.ad_container)
    }

    /** What the main screen does once an interstitial that it asked for has ended. */
    object AdCallbacks {
        /**
         * Both callbacks finish the activity on completion and differ only in their type.
         */
        class FanAdCallback(val activity: MainActivity) : SaveResultCallback() {
            override fun onComplete() = activity.finish()
        }

        class DefaultAdCallback(val activity: MainActivity) : SaveResultCallback() {
            override fun onComplete() = activity.finish()
        }
    }

    /** Back goes through the interstitial (DelayedTask kind 2); its callbacks end the screen. */
    override fun onBackNavigated() {
        handler.post(DelayedTask(this, 2))
    }

    /**
     * The loader is created on first use, then initialized and preloaded once, so later calls to
     * adLoader() reuse the same prepared instance.
     */
    private val adLoader by lazy { AdLoader.create(this).also { it.initialize(); AdLoader.preload(it) } }

    val mBannerView: FrameLayout by lazy { findViewById(R.id.banner_view) }
    /**
     * These are held as Lazy objects, not delegated properties. Callers read .value, and the view
     * lookup happens only on first access, after setContentView.
     */
    val nativeAdView = lazy { findViewById<InAppNativeAdView>(R.id.inapp_native_view) }
    val adPlaceholder = lazy { findViewById<View>(R.id.ad_placeholder) }
    val noAdsView = lazy { findViewById<View>(R.id.no_ads_view) }
    val adFrame = lazy { findViewById<FrameLayout>(R.id.ad_frame) }

    /** The photo file that the camera writes into. */
    private var cameraFile: File? = null

    fun adLoader(): AdLoader = adLoader

    /** The main action: choosing where the photo comes from. */
    fun actionHandler() = ActionHandler()

    inner class ActionHandler {
        fun handle() = showPickSheet()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        FontUtils.applyFont(this, window.decorView, R.font.coconnext_arabic_light)
        // The pick button's behaviour lives in ViewClickListener with kind 1. The other four
        // buttons go through open(), which adds the slide-in transition.
        findViewById<View>(R.id.pick_photo_button).setOnClickListener(ViewClickListener(this, 1))
        findViewById<View>(R.id.saved_button).setOnClickListener { open(SavedActivity::class.java) }
        findViewById<View>(R.id.settings_button).setOnClickListener { open(SettingsActivity::class.java) }
        findViewById<View>(R.id.about_button).setOnClickListener { open(AboutActivity::class.java) }
        findViewById<View>(R.id.feedback_button).setOnClickListener { open(FeedbackActivity::class.java) }
        // The ad runnable is posted, not run directly, so it starts only after onCreate has
        // returned.
        handler.post(InAppAdRunnable(this))
    }

    private fun open(screen: Class<*>) {
        startActivity(Intent(this, screen))
        // The transition is set right after startActivity so that it applies to that launch.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out)
    }

    private fun showPickSheet() {
        val sheet = BottomSheetDialog(this, R.style.BottomSheetDialogTheme)
        sheet.setContentView(R.layout.pick_photo_sheet)
        // ClickDispatcher with kind 0 handles the gallery row. The camera row dismisses the sheet
        // before takePhoto, so the permission dialog or the camera does not open over it.
        sheet.findViewById<View>(R.id.gallery_option)?.setOnClickListener(ClickDispatcher(0, sheet, this))
        sheet.findViewById<View>(R.id.camera_option)?.setOnClickListener {
            sheet.dismiss()
            takePhoto()
        }
        sheet.show()
    }

    fun pickFromGallery() {
        // ACTION_GET_CONTENT with CATEGORY_OPENABLE limits the choice to images that can be opened
        // as a stream, which the copy in onActivityResult relies on.
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(Intent.createChooser(intent, getString(R.string.pick_photo_label)), REQUEST_PICK_IMAGE)
    }

    /** The camera, once its permission is granted; the permission is asked for behind a dialog. */
    private fun takePhoto() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // Each shot gets a fresh file in cacheDir, named from the current milliseconds. Its
            // File is kept in cameraFile because the camera returns no data when EXTRA_OUTPUT is
            // set.
            val file = File(cacheDir, "camera_${System.currentTimeMillis()}.jpg")
            cameraFile = file
            // The camera app gets the file as a URI from FileUtils, with write permission granted,
            // because that app is the one writing into this app's cache.
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUriForFile(this, file))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            startActivityForResult(intent, REQUEST_TAKE_PHOTO)
        } else {
            // Without the permission, a dialog explains why the camera is needed. Only its OK
            // button acts, through CameraPermissionListener, and Cancel just closes the dialog.
            AlertDialog.Builder(this)
                .setMessage(R.string.camera_permission_msg)
                .setPositiveButton(R.string.ok_label, CameraPermissionListener(this))
                .setNegativeButton(R.string.cancel_label, null)
                .show()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // firstOrNull covers an empty grantResults, which happens when the request is interrupted.
        // Only a grant re-enters takePhoto, which then passes the permission check.
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            takePhoto()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results of every request stop here, so an abandoned camera shot
        // leaves cameraFile set but never opened.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            REQUEST_PICK_IMAGE -> data?.data?.let { uri ->
                val file = File(cacheDir, "picked_${System.currentTimeMillis()}.jpg")
                // The picked content URI is copied into a cache file, so the editor receives a
                // plain file path and not a URI.
                contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
                openEditor(file)
            }
            // takePhoto sets cameraFile before the camera starts, so it points at the file for the
            // shot just taken.
            REQUEST_TAKE_PHOTO -> cameraFile?.let { openEditor(it) }
            // The editor hands back its saved image's path under "ImgPath", and that path goes on
            // to PreviewActivity as EXTRA_TEXT.
            REQUEST_EDIT_IMAGE -> data?.getStringExtra("ImgPath")?.let { path ->
                startActivity(Intent(this, PreviewActivity::class.java).putExtra(Intent.EXTRA_TEXT, path))
            }
        }
    }

    /**
     * The editor gets the absolute path under "IMAGE_SOURCE". It is started for a result so that
     * REQUEST_EDIT_IMAGE can forward its output to the preview.
     */
    private fun openEditor(image: File) {
        startActivityForResult(
            Intent(this, EditImageActivity::class.java).putExtra("IMAGE_SOURCE", image.absolutePath),
            REQUEST_EDIT_IMAGE
        )
    }
}

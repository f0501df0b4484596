/*
 * Shows a finished image whose file path arrives as the launching intent's EXTRA_TEXT, with three
 * buttons to go home, share, or save into a public TextOnPhoto folder. onCreate stores that path
 * in imagePath and decodes it into the preview, and onClick routes each button through
 * ClickTracker. Share and save both depend on imagePath. When that file no longer exists, the
 * bitmap shown in the preview is written out instead. A successful save is announced to the media
 * scanner and then offered to an image viewer.
 */
package com.garlevan.textonphoto.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.iamdeveloper.textonphoto.R
import com.garlevan.textonphoto.view.AutoResizeImageView
import com.garlevan.textonphoto.view.ButtonView
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.BaseActivity
import unnamed.ClickTracker
import unnamed.FileRemover
import unnamed.FileUtils
import unnamed.FontUtils
import unnamed.NavigationClickListener

class PreviewActivity : BaseActivity(), View.OnClickListener {
    companion object {
        /**
         * Both folders sit under the external storage root, and tmpDir is a hidden subfolder
         * inside photosDir.
         */
        private val photosDir =
            File(Environment.getExternalStorageDirectory(), "TextOnPhoto")
        private val tmpDir =
            File(Environment.getExternalStorageDirectory(), "TextOnPhoto/.tmp")
    }

    private lateinit var toolbar: Toolbar
    private lateinit var mPreview: AutoResizeImageView
    private var homeButton: ButtonView? = null
    private var shareButton: ButtonView? = null
    private var saveButton: ButtonView? = null

    /**
     * Path of the image being shown and shared; set in onCreate and replaced by the temporary copy
     * when sharing has to rebuild a missing file.
     */
    private var imagePath: String? = null

    /**
     * Returns a File in path that is not yet created, named from the current time, or null after a
     * failure toast when the directory cannot be made.
     */
    private fun createImageFile(path: File): File? {
        val tempDir = FileUtils.createDirectory(this, path.absolutePath)
        if (tempDir == null) {
            Toast.makeText(applicationContext, R.string.failed, Toast.LENGTH_LONG).show()
            return null
        }

        // The pattern gives names shaped like IMG_yyyyMMdd_HHmmss.jpg, so two calls within the
        // same second produce the same name; Locale.ENGLISH keeps the digits the same whatever the
        // device locale.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH)
            .format(Date())
        val imageFileName = "IMG_$timeStamp.jpg"

        return File(path, imageFileName)
    }

    /**
     * Runs the default back handling, then swaps in the slide-out animation and finishes
     * explicitly.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.nothing, R.anim.trans_right_out)
        finish()
    }

    override fun onClick(v: View?) {
        ClickTracker(v).trackClick {
            if (v == homeButton) {
                // Home starts MainActivity again and closes this preview.
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            } else if (v == shareButton) {
                // When the source file is gone, this tap only rebuilds it from the preview bitmap
                // under tmpDir and points imagePath at the copy; the share intent itself is only
                // sent from the else branch, on a later tap.
                if (!File(imagePath!!).exists()) {
                    val tmpDir = FileUtils.createDirectory(this, PreviewActivity.tmpDir.absolutePath)
                    if (tmpDir != null) {
                        // keep the temporary copies out of the media gallery
                        val noMedia = File(tmpDir.absolutePath + "/.nomedia")
                        if (!noMedia.exists()) {
                            try {
                                noMedia.createNewFile()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }

                        }

                        val imageFile = createImageFile(tmpDir)
                        if (imageFile != null) {
                            val drawable = FileUtils.toBitmap(mPreview.drawable)

                            // imagePath moves only after a successful write, so a failed save
                            // leaves the old missing path in place.
                            if (FileUtils.saveBitmap(drawable, imageFile)) {
                                imagePath = imageFile.path
                            }
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(imagePath)) {
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        // FileUtils.getUriForFile supplies the URI handed to the receiving app,
                        // and FLAG_GRANT_READ_URI_PERMISSION below lets that app read it.
                        val uri = FileUtils.getUriForFile(
                            this@PreviewActivity,
                            File(imagePath!!)
                        )

                        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                            MimeTypeMap.getFileExtensionFromUrl(
                                uri.toString()
                            )
                        )
                        shareIntent.type = type ?: "*/*"

                        if (shareIntent.resolveActivity(packageManager) == null) {
                            shareIntent.type = "*/*"
                        }

                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                        shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

                        if (shareIntent.resolveActivity(packageManager) != null) {
                            startActivity(
                                Intent.createChooser(
                                    shareIntent,
                                    getString(R.string.share_with)
                                )
                            )
                        }
                    }
                }
            } else if (v == saveButton) {
                // Saving always targets a fresh timestamped file in photosDir; null means the
                // folder could not be made and the failure toast has already been shown.
                val imageFile = createImageFile(photosDir)
                if (imageFile != null) {
                    var success = false

                    if (File(imagePath!!).exists()) {
                        val oldFile = File(imagePath!!)

                        try {
                            // Remembered so that the write probe below deletes the target only if
                            // the probe itself created it.
                            val isExisted = imageFile.exists()

                            // probe whether the target can be written, without leaving a new file behind
                            try {
                                FileOutputStream(imageFile, true).close()
                            } catch (e: IOException) {
                            }

                            val isWritable = imageFile.canWrite()

                            if (!isExisted) {
                                imageFile.delete()
                            }

                            // An unwritable target jumps to the catch with success still false,
                            // which hands the work to the stream copy below.
                            if (!isWritable) {
                                throw Exception()
                            }

                            // The channel transfer copies the whole source, from offset 0 to its
                            // size, in one call, and both streams are closed by use even when it
                            // throws.
                            FileInputStream(oldFile).use { input ->
                                FileOutputStream(imageFile).use { output ->
                                    val src = input.channel
                                    val dest = output.channel
                                    src.transferTo(0, src.size(), dest)
                                }
                            }

                            success = true
                        } catch (e: Exception) {
                        }

                        // fall back to a plain stream copy
                        if (!success || !imageFile.exists()) {
                            try {
                                // Removes whatever the failed channel copy may have left before
                                // writing the file again.
                                FileRemover.remove(imageFile.path)

                                FileInputStream(imagePath!!).use { input ->
                                    FileOutputStream(imageFile).use { output ->
                                        var read: Int
                                        // Copies in 1024-byte chunks until read returns -1 at the
                                        // end of the stream.
                                        val buffer = ByteArray(1024)

                                        while (true) {
                                            read = input.read(buffer)
                                            if (read != -1) {
                                                output.write(buffer, 0, read)
                                            } else {
                                                break
                                            }
                                        }
                                    }
                                }
                                success = true
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        // With no original file to copy, the preview's current drawable is encoded
                        // straight into the new file.
                        val drawable = FileUtils.toBitmap(mPreview.drawable)
                        success = FileUtils.saveBitmap(drawable, imageFile)
                    }

                    if (success) {
                        // Sends the file URI to the media scanner so the saved image can appear in
                        // gallery apps.
                        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                        val contentUri = Uri.fromFile(File(imageFile.absolutePath))
                        mediaScanIntent.data = contentUri
                        applicationContext.sendBroadcast(mediaScanIntent)

                        Toast.makeText(
                            applicationContext,
                            R.string.save_image_success,
                            Toast.LENGTH_LONG
                        ).show()

                        // The viewer is launched from the application context, hence NEW_TASK on
                        // the chooser intent; any error here is swallowed because the save has
                        // already succeeded and been reported.
                        val context: Context = applicationContext
                        try {
                            val viewIntent = Intent()
                            viewIntent.action = Intent.ACTION_VIEW
                            viewIntent.setDataAndType(
                                FileUtils.getUriForFile(context, imageFile),
                                "image/*"
                            )
                            viewIntent.flags = Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                            viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            if (viewIntent.resolveActivity(context.packageManager) != null) {
                                context.startActivity(Intent.createChooser(viewIntent, "open with").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                            }
                        } catch (e: Throwable) {
                        }
                    } else {
                        Toast.makeText(applicationContext, R.string.failed, Toast.LENGTH_LONG)
                            .show()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_preview)
        toolbar = findViewById(R.id.toolbar)
        mPreview = findViewById(R.id.preview)

        val mainLayout: LinearLayout = findViewById(R.id.layout_buttons)
        homeButton = findViewById(R.id.btn_home)
        shareButton = findViewById(R.id.btn_share)
        saveButton = findViewById(R.id.btn_save)

        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_return_arrow)
            it.title = getString(R.string.exported_success_label)


            FontUtils.applyFont(this, toolbar, R.font.coconnext_arabic_light)
            toolbar.setNavigationOnClickListener(NavigationClickListener(this, 2))
        }

        homeButton?.setOnClickListener(this)
        shareButton?.setOnClickListener(this)
        saveButton?.setOnClickListener(this)

        // The path arrives as a plain string in EXTRA_TEXT; when it is absent or empty, the
        // activity shows a toast and closes.
        imagePath = intent.getStringExtra(Intent.EXTRA_TEXT)
        if (TextUtils.isEmpty(imagePath)) {
            Toast.makeText(applicationContext, getString(R.string.invalid_data), Toast.LENGTH_LONG)
                .show()
            finish()
        } else {
            // BitmapFactory.decodeFile returns null for a file it cannot decode, which leaves the
            // preview blank; the font is applied to the whole window only after the content view
            // exists.
            mPreview.setImageBitmap(BitmapFactory.decodeFile(imagePath))
            FontUtils.applyFont(
                this,
                window.decorView as ViewGroup,
                R.font.coconnext_arabic_light
            )
        }
    }

    /**
     * These lifecycle overrides only defer to the base class.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}

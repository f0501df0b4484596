/*
 * Runs the photo flows end to end under Robolectric. It covers picking into the editor and on to
 * the preview; the editor's filters, stickers, text sheet, tools and back dialog; the crop round
 * trip; sharing and saving from the preview; and the saved-images gallery. Each test writes real
 * JPEGs into the cache directory, builds real activities and drives them by clicks or by results
 * handed back through the shadows. Every test installs ShadowPackageCheck and instruments
 * unnamed.ViewHelper. MediaProvider answers the gallery's media queries and records its deletes.
 */
package com.garlevan.textonphoto.ui.activity

import android.app.Activity
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import com.garlevan.textonphoto.ui.activity.photoeditor.EditImageActivity
import com.garlevan.textonphoto.ui.activity.photoeditor.crop.CropImage
import com.garlevan.textonphoto.ui.activity.photoeditor.crop.CropImageActivity
import com.garlevan.textonphoto.ui.activity.photoeditor.crop.CropImageOptions
import com.iamdeveloper.textonphoto.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import unnamed.PermissionRequest
import unnamed.ShadowPackageCheck
import unnamed.StickerSelectCallback
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPackageCheck::class], instrumentedPackages = ["unnamed.ViewHelper"])
class PhotoJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    /** FileProvider keeps the roots it first read in a static cache; each test has its own folders. */
    @org.junit.Before
    fun forgetFileProviderRoots() {
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    /**
     * Writes a real JPEG of the given size. Editor tests check shown widths against the default of
     * 40.
     */
    private fun imageFile(name: String = "photo.jpg", width: Int = 40, height: Int = 30): File {
        val file = File(app.cacheDir, name)
        file.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    /**
     * Opens the editor with the file path in IMAGE_SOURCE and takes it through create, start and
     * resume.
     */
    private fun editor(file: File) = Robolectric.buildActivity(
        EditImageActivity::class.java, Intent(app, EditImageActivity::class.java).putExtra("IMAGE_SOURCE", file.path)
    ).setup().get()

    @Test
    fun pickedPhotoIsCopiedAndEditedAndTheEditedImageIsPreviewed() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val picked = imageFile()
        // The content resolver answers this URI with the picked file's bytes. The copy
        // MainActivity makes can then be compared to it by length.
        shadowOf(app.contentResolver).registerInputStream(Uri.parse("content://gallery/1"), picked.inputStream())
        main.pickFromGallery()
        // pickFromGallery starts a chooser, not the gallery directly. Its result is fed back as if
        // the user picked the content URI.
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(Uri.parse("content://gallery/1")))

        val edit = shadowOf(main).nextStartedActivity
        assertEquals(EditImageActivity::class.java.name, edit.component!!.className)
        // The editor gets a file path to a copy, not the content URI. The copy has the source
        // file's length.
        assertEquals(picked.length(), File(edit.getStringExtra("IMAGE_SOURCE")!!).length())

        // The editor returns the saved path in ImgPath. MainActivity forwards it to the preview as
        // EXTRA_TEXT.
        shadowOf(main).receiveResult(edit, Activity.RESULT_OK, Intent().putExtra("ImgPath", "/saved/IMG.jpeg"))
        val preview = shadowOf(main).nextStartedActivity
        assertEquals(PreviewActivity::class.java.name, preview.component!!.className)
        assertEquals("/saved/IMG.jpeg", preview.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun mainScreenOpensTheOtherScreens() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Pairs each button with the screen its click must start. nextStartedActivity consumes one
        // intent per read, so each check sees only that button's intent.
        for ((button, screen) in listOf(R.id.saved_button to SavedActivity::class.java, R.id.settings_button to SettingsActivity::class.java,
                R.id.about_button to AboutActivity::class.java, R.id.feedback_button to FeedbackActivity::class.java)) {
            main.findViewById<View>(button).performClick()
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun mainBackEndsTheScreenThroughTheInterstitial() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Back does not finish the screen at once. It has finished only after a second of looper
        // time, which idleFor advances.
        main.onBackPressed()
        assertTrue(!main.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertTrue(main.isFinishing)
    }

    @Test
    fun editorShowsTheImageAndItsToolsChangeWhatItHolds() {
        val editor = editor(imageFile())
        // 40 is the width of the default test image, so the photo is shown at its own size.
        assertEquals(40, (editor.photoView.drawable as BitmapDrawable).bitmap.width)

        editor.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_filters).let { list ->
            list.measure(0, 0); list.layout(0, 0, 1000, 200)
            list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        }
        // Clicking filter position 2 must leave a colour filter on the photo view.
        assertNotNull(editor.photoView.colorFilter)

        // Adding an asset sticker puts one view in the container and makes it the one in edit. A
        // click on the container then takes it out of edit.
        StickerSelectCallback(editor).invoke(editor.photoView, 0, "stickers/star.png")
        assertEquals(1, editor.stickerContainer.childCount)
        assertTrue(editor.editController!!.isInEdit)
        editor.stickerContainer.performClick()
        assertEquals(false, editor.stickerViews[0].isInEdit)
    }

    @Test
    fun editorTurnsThePhotoByItsExifOrientationAndFitsLargePhotosAndCropsToTheScreen() {
        val turned = imageFile(width = 40, height = 30)
        // EXIF orientation 6 calls for a 90 degree turn, so the 40 x 30 file must be shown 30
        // wide.
        android.media.ExifInterface(turned.path).apply { setAttribute(android.media.ExifInterface.TAG_ORIENTATION, "6"); saveAttributes() }
        assertEquals(30, (editor(turned).photoView.drawable as BitmapDrawable).bitmap.width)

        val screenWidth = app.resources.displayMetrics.widthPixels
        val editor = editor(imageFile("wide.jpg", 4000, 300))
        // A 4000 px wide photo is scaled down to the screen width. The 3000 px wide crop result
        // below is fitted the same way.
        assertEquals(screenWidth, (editor.photoView.drawable as BitmapDrawable).bitmap.width)
        val crop = CropImage.ActivityResult(Uri.fromFile(imageFile("crop.jpg", 3000, 200)))
        // 203 is the request code the crop tool uses (see toolMenuRotatesFlipsAndOpensTheCrop).
        // The result travels under CROP_IMAGE_EXTRA_RESULT.
        shadowOf(editor).callOnActivityResult(203, Activity.RESULT_OK, Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", crop))
        assertEquals(screenWidth, (editor.photoView.drawable as BitmapDrawable).bitmap.width)
    }

    @Test
    fun storageCountsAsGrantedOnlyWhenEveryPermissionIs() {
        // Either permission alone fails the check, whichever one it is. Only both together pass.
        val both = arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        shadowOf(app).grantPermissions(both[0])
        assertTrue(!PermissionRequest.hasPermissions(app, both))
        shadowOf(app).denyPermissions(both[0])
        shadowOf(app).grantPermissions(both[1])
        assertTrue(!PermissionRequest.hasPermissions(app, both))
        shadowOf(app).grantPermissions(both[0])
        assertTrue(PermissionRequest.hasPermissions(app, both))
    }

    @Test
    fun backAsksBeforeDiscardingTheEditAndDiscardLeavesTheEditor() {
        val editor = editor(imageFile())
        editor.onBackPressed()
        // The back dialog is the latest dialog shown. Its message must be image_not_prepared, and
        // the editor must still be open until the positive button is clicked.
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(app.getString(R.string.image_not_prepared), dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        assertTrue(!editor.isFinishing)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The looper runs before the check, so a finish posted by the click is counted.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(editor.isFinishing)
    }

    @Test
    fun cropComesBackIntoTheEditor() {
        val source = imageFile(width = 80, height = 60)
        val options = CropImageOptions().apply { activityTitle = "Crop Image"; prepare() }
        // The crop screen reads its source URI and options from a nested bundle under
        // CROP_IMAGE_EXTRA_BUNDLE, not from top-level extras.
        val bundle = Bundle().apply {
            putParcelable("CROP_IMAGE_EXTRA_SOURCE", Uri.fromFile(source))
            putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options)
        }
        val crop = Robolectric.buildActivity(CropImageActivity::class.java,
            Intent(app, CropImageActivity::class.java).putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)).setup().get()
        // Work queued during setup runs before cropAndReturn.
        shadowOf(Looper.getMainLooper()).idle()
        crop.cropAndReturn()
        // The crop screen must end with RESULT_OK and a result URI whose path exists on disk.
        val result = shadowOf(crop).resultIntent.getParcelableExtra<CropImage.ActivityResult>("CROP_IMAGE_EXTRA_RESULT")!!
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        assertTrue(File(result.uri.path!!).exists())

        val editor = editor(imageFile())
        shadowOf(editor).callOnActivityResult(203, Activity.RESULT_OK, Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", result))
        // Handed back with request code 203, the cropped file's path becomes the editor's
        // imagePath.
        assertEquals(result.uri.path, editor.imagePath)
    }

    @Test
    fun saveRunsUntilTheOffScreenRenderWhichNeedsOpenGl() {
        shadowOf(app).grantPermissions(*PermissionRequest.STORAGE_PERMISSIONS)
        val editor = editor(imageFile())
        // With storage granted, the done action gets as far as the off-screen render. That step
        // throws because Robolectric has no OpenGL ES 2.0, and the test pins the message.
        val error = runCatching { editor.onOptionsItemSelected(RoboMenuItem(R.id.menu_done)) }.exceptionOrNull()
        assertEquals("OpenGL ES 2.0 is not supported on this phone.", error?.message)
    }

    @Test
    fun previewSharesTheImageThroughTheFileProviderAndSavesACopy() {
        val image = imageFile()
        val preview = Robolectric.buildActivity(PreviewActivity::class.java,
            Intent(app, PreviewActivity::class.java).putExtra(Intent.EXTRA_TEXT, image.path)).setup().get()
        // Registers an app for image/jpeg ACTION_SEND before the share click.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("image/jpeg"),
            android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.example.share"; name = "Share" } })
        preview.findViewById<View>(R.id.btn_share).performClick()
        val chooser = shadowOf(preview).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        val stream = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The image is shared as a content URI from the app's FileProvider authority (package name
        // + ".provider"), not as a file path.
        assertEquals("content", stream.scheme)
        assertEquals(app.packageName + ".provider", stream.authority)

        val viewer = android.content.ComponentName("com.example.viewer", "Viewer")
        shadowOf(app.packageManager).addActivityIfNotPresent(viewer)
        shadowOf(app.packageManager).addIntentFilterForActivity(viewer, android.content.IntentFilter(Intent.ACTION_VIEW, "image/*").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        preview.findViewById<View>(R.id.btn_save).performClick()
        assertEquals(app.getString(R.string.save_image_success), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertTrue(shadowOf(app).nextStartedActivity.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // The copy lands in a TextOnPhoto folder on external storage, under a name starting IMG_.
        assertTrue(File(android.os.Environment.getExternalStorageDirectory(), "TextOnPhoto").listFiles()!!.any { it.name.startsWith("IMG_") })
    }

    @Test
    fun galleryListsTheSavedImagesAndRemovesOne() {
        shadowOf(app).grantPermissions(*PermissionRequest.STORAGE_PERMISSIONS)
        // A real JPEG under Pictures/TextOnPhoto. The cursor row reports its path in the DATA
        // column.
        val saved = File(File(android.os.Environment.getExternalStorageDirectory(), "Pictures/TextOnPhoto").apply { mkdirs() }, "one.jpeg")
            .apply { writeBytes(imageFile().readBytes()) }
        val cursor = MatrixCursor(arrayOf(MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED))
        cursor.addRow(arrayOf<Any>(1, "one.jpeg", saved.path, "1"))
        val media = MediaProvider(cursor)
        // Registered under the media authority, so the gallery's MediaStore queries and deletes
        // reach this provider.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", media)

        val gallery = Robolectric.buildActivity(SavedActivity::class.java).setup().get()
        // The gallery loads on a worker thread. The sleep lets that thread finish, and the idle
        // delivers its result on the main thread.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(saved.path), gallery.mediaAdapter!!.items.map { it.filePath })
        // Thirty-two parcelables of two model types go into one bundle, which must report no file
        // descriptors.
        val parcelables = List(16) { com.garlevan.textonphoto.ui.model.MediaModel() } + List(16) { com.garlevan.textonphoto.server.retrofit.model.DropboxToken("t") }
        assertTrue(!Bundle().apply { parcelables.forEachIndexed { i, item -> putParcelable("item$i", item) } }.hasFileDescriptors())

        // showMenu(0) opens the options dialog for the first item. It is reopened before each of
        // the three actions.
        gallery.showMenu(0)
        gallery.dialog!!.findViewById<View>(R.id.option_menu_open)!!.performClick()
        val viewer = shadowOf(gallery).nextStartedActivity
        assertEquals(ImageViewerActivity::class.java.name, viewer.component!!.className)
        val shown = Robolectric.buildActivity(ImageViewerActivity::class.java, viewer).setup().get()
        assertNotNull(shown.findViewById<com.github.chrisbanes.photoview.PhotoView>(R.id.photo_view).drawable)

        gallery.showMenu(0)
        gallery.dialog!!.findViewById<View>(R.id.option_menu_share)!!.performClick()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(gallery).nextStartedActivity.action)

        gallery.showMenu(0)
        gallery.dialog!!.findViewById<View>(R.id.option_menu_remove)!!.performClick()
        // Remove asks for confirmation, and only the positive button goes on to delete.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().let { (it as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick() }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, gallery.mediaAdapter!!.items.size)
        // The provider's delete received the saved file's path as its selection argument.
        assertEquals(listOf(saved.path), media.deletedPaths)
        // Joins each BackgroundTask worker for up to 2 s. None may still be alive afterwards.
        val workers = Thread.getAllStackTraces().keys.filter { it.javaClass.name == "unnamed.BackgroundTask\$WorkerThread" }
        assertTrue(workers.onEach { it.join(2000) }.none { it.isAlive })
    }

    /**
     * Finds an editor tool by its label text. The 4000 px wide layout makes every item bind a
     * holder, which the !! needs.
     */
    private fun tool(editor: EditImageActivity, label: Int): View {
        val menu = editor.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_menu)
        menu.measure(0, 0); menu.layout(0, 0, 4000, 200)
        return (0 until menu.adapter!!.itemCount).map { menu.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<android.widget.TextView>(R.id.menu_label).text == app.getString(label) }
    }

    @Test
    fun toolMenuRotatesFlipsAndOpensTheCrop() {
        val editor = editor(imageFile())
        tool(editor, R.string.rotate_label).performClick()
        // Rotate sets the view's rotation to 90 degrees, and flip sets rotationY to 180.
        assertEquals(90f, editor.photoView.rotation)
        tool(editor, R.string.flip_label).performClick()
        assertEquals(180f, editor.photoView.rotationY)
        tool(editor, R.string.crop_label).performClick()
        val crop = shadowOf(editor).nextStartedActivityForResult
        // The crop tool starts CropImageActivity for a result with request code 203, the code the
        // editor's onActivityResult expects.
        assertEquals(203, crop.requestCode)
        assertEquals(CropImageActivity::class.java.name, crop.intent.component!!.className)
    }

    @Test
    fun textToolPutsTheStyledTextOnTheImage() {
        val editor = editor(imageFile())
        tool(editor, R.string.text_label).performClick()
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog() as com.google.android.material.bottomsheet.BottomSheetDialog
        // Keeps the text from before the sheet, so the empty-field click can be shown to leave it
        // unchanged.
        val text = editor.mMainTextView.text.toString()
        sheet.findViewById<View>(R.id.btn_addtext_done)!!.performClick()
        assertEquals(text, editor.mMainTextView.text.toString())
        // Done with an empty field shows this toast instead of applying.
        assertEquals("add text first", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        sheet.findViewById<android.widget.EditText>(R.id.edt_text)!!.setText("Hello")
        sheet.findViewById<View>(R.id.btn_addtext_done)!!.performClick()
        assertEquals("Hello", editor.mMainTextView.text.toString())

        sheet.findViewById<View>(R.id.lin_color)!!.performClick()
        val colors = sheet.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.grid_color)!!
        colors.measure(0, 0); colors.layout(0, 0, 1000, 400)
        colors.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Colour grid position 2 must set this ARGB value as the text colour.
        assertEquals(0xFFF44336.toInt(), editor.mMainTextView.currentTextColor)

        sheet.findViewById<android.widget.SeekBar>(R.id.sekTextSize)!!.progress = 20
        // Progress 20 must give 50 sp. This is compared in pixels through scaledDensity, within
        // half a pixel.
        assertEquals(50f * app.resources.displayMetrics.scaledDensity, editor.mMainTextView.textSize, 0.5f)

        // The text view is measured and laid out before main_img_save. The click must then add one
        // sticker view and close the sheet.
        editor.mMainTextView.measure(0, 0); editor.mMainTextView.layout(0, 0, 200, 80)
        sheet.findViewById<View>(R.id.main_img_save)!!.performClick()
        assertEquals(1, editor.stickerContainer.childCount)
        assertTrue(!sheet.isShowing)
    }

    /** The media store, as far as the gallery asks it: one query answer, and the paths it is asked to delete. */
    class MediaProvider(private val cursor: android.database.Cursor) : android.content.ContentProvider() {
        /**
         * Filled by delete with every selection argument it receives.
         */
        val deletedPaths = ArrayList<String>()
        override fun onCreate() = true
        /**
         * Every query, whatever its URI, projection or selection, gets the same cursor.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) = cursor
        /**
         * Records the args (none when null) and reports one deleted row for every call.
         */
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int { deletedPaths.addAll(args.orEmpty()); return 1 }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: android.content.ContentValues?): Uri? = null
        override fun update(uri: Uri, values: android.content.ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}

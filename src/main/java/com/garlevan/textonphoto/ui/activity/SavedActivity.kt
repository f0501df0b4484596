/*
 * Lists the images the app saved in a three-column grid once storage access is held, and handles
 * selecting and removing them. onCreate wires the adapter and a PermissionRequest: a grant posts
 * RestoreAccessButtonTask, and a denial re-enables the access button. If the permission is already
 * held, proceed runs SavedMediaLoader at once. Positions given to openMedia, showMenu and
 * selectItem index the adapter's items, and an out-of-range position is ignored. The selection
 * lives in each MediaModel's selected flag, and updateState rebuilds the options menu from it, so
 * the remove action appears only while something is selected.
 */
package com.garlevan.textonphoto.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.garlevan.textonphoto.ui.model.MediaModel
import com.garlevan.textonphoto.view.CenteredToolbar
import com.garlevan.textonphoto.view.EmptyRecyclerView
import com.garlevan.textonphoto.view.TappableButton
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.iamdeveloper.textonphoto.R
import unnamed.AdLoader
import unnamed.AlertDialogBuilder
import unnamed.BaseActivity
import unnamed.DeleteMediaTask
import unnamed.FontUtils
import unnamed.LoadingDialog
import unnamed.MediaAdapter
import unnamed.MediaMenuListener
import unnamed.PermissionRequest
import unnamed.RemoveItemAction
import unnamed.SavedButtonClickListener
import unnamed.SavedMediaLoader
import unnamed.RestoreAccessButtonTask

/**
 * The images that the app saved (Pictures/TextOnPhoto): a grid, each image's menu (open, share,
 * repost, select, remove), the removal of the selected images, and the empty view. The storage
 * permission is asked for first.
 */
class SavedActivity : BaseActivity() {

    companion object {
        @JvmField
        val mainHandler = Handler(Looper.getMainLooper())

        /** Opens the image at the position in the viewer. */
        @JvmStatic
        fun openMedia(activity: SavedActivity, view: View, position: Int) {
            // getOrNull turns a stale or out-of-range position into a no-op instead of an
            // exception.
            val model = activity.mediaAdapter?.items?.getOrNull(position) ?: return
            activity.startActivity(Intent(activity, ImageViewerActivity::class.java).putExtra(Intent.EXTRA_TEXT, model.filePath))
        }
    }

    /**
     * This dialog is created and shown in onOptionsItemSelected just before DeleteMediaTask
     * starts.
     */
    var loadingDialog: LoadingDialog? = null
    /**
     * One list is reachable under three names: loadedMedia, mediaList and mediaItems all return
     * this same instance. In the same way, adapter is only another name for mediaAdapter.
     */
    val loadedMedia = ArrayList<MediaModel>()
    val mediaList get() = loadedMedia
    val mediaItems get() = loadedMedia
    var mediaAdapter: MediaAdapter? = null
    val adapter get() = mediaAdapter
    /**
     * empty_view is looked up twice, once as a View and once as a TextView, so both lazies give
     * the same widget.
     */
    val emptyView = lazy { findViewById<View>(R.id.empty_view) }
    val emptyTextView = lazy { findViewById<TextView>(R.id.empty_view) }
    val progressBar = lazy { findViewById<ProgressBar>(R.id.progress_bar) }
    val nativeAdContainer = lazy { findViewById<View>(R.id.native_ad_container) }
    val adLoader = lazy { AdLoader.create(this) }
    var dialog: BottomSheetDialog? = null
    var permissionRequest: PermissionRequest? = null
    private val accessButton by lazy { findViewById<TappableButton>(R.id.access_button) }

    /**
     * These three functions return the same grid, and each call does a fresh findViewById lookup.
     */
    fun mediaList(): EmptyRecyclerView = findViewById(R.id.media_grid)
    fun mediaGrid(): EmptyRecyclerView = mediaList()
    fun mediaRecyclerView(): EmptyRecyclerView = mediaList()
    fun bannerView(): FrameLayout = findViewById(R.id.banner_ad_view)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out)
        setContentView(R.layout.activity_saved)
        FontUtils.applyFont(this, window.decorView, R.font.coconnext_arabic_light)
        setSupportActionBar(findViewById<CenteredToolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_return_arrow)
        mediaAdapter = MediaAdapter(this)
        // The adapter is attached before any data is loaded, so the three-column grid starts
        // empty.
        mediaList().layoutManager = GridLayoutManager(this, 3)
        mediaList().adapter = mediaAdapter
        // resultLauncher is passed on to the PermissionRequest. The two overrides decide what
        // happens to the access button after the user answers.
        permissionRequest = object : PermissionRequest(this@SavedActivity, resultLauncher) {
            override fun onPermissionGranted() {
                // A grant is handled through a posted RestoreAccessButtonTask of kind 2 on the
                // main handler, not inline.
                mainHandler.post(RestoreAccessButtonTask(2, accessButton, this@SavedActivity))
            }

            override fun onPermissionDenied() {
                // After a denial, the button's progress is cleared and the button is enabled
                // again, so the user can ask once more.
                accessButton.hideProgress()
                accessButton.setEnableButton(true)
            }
        }
        accessButton.setOnClickListener(SavedButtonClickListener(accessButton, this))
        // Without the permission nothing is loaded here, and the access button stays visible as
        // the way to ask.
        if (PermissionRequest.hasPermissions(this, PermissionRequest.STORAGE_PERMISSIONS)) proceed()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The result is forwarded to the PermissionRequest, whose overrides above react to the
        // answer.
        permissionRequest?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onBackNavigated() {
        finish()
        // The exit transition is set after finish so the screen slides out to the right.
        overridePendingTransition(R.anim.nothing, R.anim.trans_right_out)
    }

    /** Storage access is granted: the saved images are listed. */
    fun proceed() {
        accessButton.visibility = View.GONE
        // The button is hidden before loading starts, so it can't be tapped again during the load.
        SavedMediaLoader(this).execute()
    }

    /** The image's menu. */
    fun showMenu(position: Int) {
        val model = mediaAdapter?.items?.getOrNull(position) ?: return
        val sheet = BottomSheetDialog(this, R.style.BottomSheetDialogTheme)
        sheet.setContentView(R.layout.media_options_sheet)
        // One MediaMenuListener serves all five rows. Each row passes its own id as the index,
        // which tells the listener which option was chosen.
        val listener = MediaMenuListener(model, this, position, null)
        for (id in intArrayOf(R.id.option_menu_open, R.id.option_menu_share, R.id.option_menu_repost, R.id.option_menu_select, R.id.option_menu_remove)) {
            sheet.findViewById<View>(id)?.setOnClickListener { listener.onViewIndexChanged(it, id) }
        }
        // Each call replaces the sheet kept in dialog with the new one.
        dialog = sheet
        sheet.show()
    }

    fun selectItem(position: Int) {
        val model = mediaAdapter?.items?.getOrNull(position) ?: return
        // The flag toggles, so a second call on the same item deselects it. Only that row is
        // redrawn, and then the menu is rebuilt.
        model.selected = !model.selected
        mediaAdapter?.notifyItemChanged(position)
        updateState()
    }

    /** The selection changed: the remove action shows while images are selected. */
    fun updateState() {
        // invalidateOptionsMenu makes onCreateOptionsMenu run again, which recomputes whether the
        // remove item is visible.
        invalidateOptionsMenu()
    }

    fun onMediaRemoved() {
        updateState()
    }

    fun confirmRemoval(action: RemoveItemAction) {
        val builder = AlertDialogBuilder(this)
        builder.setTitle(getString(R.string.remove_label))
        builder.messageText = getString(R.string.remove_image_msg)
        builder.positiveText = getString(R.string.remove_label)
        builder.negativeText = getString(R.string.cancel_label)
        // The removal is deferred to the dialog's callback, so nothing is removed until that
        // callback fires.
        builder.callbacks = DialogCallback { action.run() }
        builder.create()
        builder.show()
    }

    /**
     * ArrayList copies the filtered items, so DeleteMediaTask gets a snapshot that later toggles
     * don't change. A null adapter or item list gives an empty list.
     */
    private fun selectedItems() = ArrayList(mediaAdapter?.items.orEmpty().filter { it.selected })

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The item is added on every rebuild and shown only while at least one image is selected.
        // For example, selecting one image shows it, and deselecting that image hides it again.
        menu.add(Menu.NONE, R.id.option_menu_remove, Menu.NONE, R.string.remove_label)
            .setVisible(selectedItems().isNotEmpty())
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.option_menu_remove) {
            // The loading dialog is shown first and kept in loadingDialog. The task then gets a
            // snapshot of the selected items.
            loadingDialog = LoadingDialog(this, getString(R.string.remove_label)).also { it.show() }
            DeleteMediaTask(this, selectedItems()).execute()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}

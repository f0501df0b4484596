/*
 * Displays the image file whose path arrives in the launching intent's EXTRA_TEXT in a zoomable
 * PhotoView, under a toolbar whose up arrow leads back. onCreate does all the work in one pass,
 * and back navigation only finishes the screen.
 */
package com.garlevan.textonphoto.ui.activity

import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.os.Bundle
import com.garlevan.textonphoto.view.CenteredToolbar
import com.github.chrisbanes.photoview.PhotoView
import com.iamdeveloper.textonphoto.R
import unnamed.BaseActivity

/** Shows one saved image (its path comes in Intent.EXTRA_TEXT), zoomable. */
class ImageViewerActivity : BaseActivity() {

    /** Told that a button of the viewer's dialog was tapped. */
    interface DialogCallback {
        fun onDialogClick(di: DialogInterface)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_viewer)
        setSupportActionBar(findViewById<CenteredToolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_return_arrow)
        val path = intent.getStringExtra(android.content.Intent.EXTRA_TEXT)
        // decodeFile gives null for a file that is missing or is not an image, which leaves the
        // PhotoView empty instead of failing.
        findViewById<PhotoView>(R.id.photo_view).setImageBitmap(BitmapFactory.decodeFile(path))
    }

    override fun onBackNavigated() {
        finish()
    }
}

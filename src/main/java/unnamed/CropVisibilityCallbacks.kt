/*
 * Ties ad loading events to the crop screen's loading view: it is shown when an ad loads and
 * hidden when one fails or finishes.
 */
package unnamed

import android.view.View

import com.garlevan.textonphoto.ui.activity.photoeditor.crop.CropImageActivity

class CropVisibilityCallbacks(
    val activity: CropImageActivity
) : AdListenerBase() {

    override fun onAdFailed() {
        CropImageActivity.handler
        activity.getLoadingView().visibility = View.GONE
    }

    override fun onAdLoaded() {
        CropImageActivity.handler
        activity.getLoadingView().visibility = View.VISIBLE
    }

    override fun onFinished() {
        CropImageActivity.handler
        activity.getLoadingView().visibility = View.GONE
    }
}

package unnamed

import android.view.View
import com.garlevan.textonphoto.ui.activity.MainActivity

/** The main screen's banner: shown when it loaded, hidden otherwise. */
class BannerCallback(val activity: MainActivity) : AdListenerBase() {
    override fun onAdLoaded() {
        activity.mBannerView.visibility = View.VISIBLE
    }

    /**
     * Failed and finished both hide the banner, so no empty strip is left.
     */
    override fun onAdFailed() {
        activity.mBannerView.visibility = View.GONE
    }

    override fun onFinished() {
        activity.mBannerView.visibility = View.GONE
    }
}

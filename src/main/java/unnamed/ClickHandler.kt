/*
 * One click listener serves several screens: i picks the action, and target is cast to the type
 * that action expects, so a mismatched pair throws ClassCastException on click. The actions are
 * scale-animating the clicked view for a native ad, restarting the app, leaving text edit mode,
 * and hiding a layout.
 */
package unnamed

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout

import com.easyappsofficial.inapp.view.InAppNativeAdView
import com.garlevan.textonphoto.ui.activity.SettingsActivity
import com.garlevan.textonphoto.ui.activity.photoeditor.EditImageActivity

class ClickHandler(private val target: KeyEvent.Callback, private val i: Int) :
	View.OnClickListener {
		override fun onClick(v: View) {
			when (i) {
				0 -> {
						val adView = target as InAppNativeAdView
						InAppNativeAdView.viewType
						ScaleAnimator(v).startAnimation(InAppNativeAdView.ClickCallback(adView))
					}
				1 -> SettingsActivity.handler.apply {
						val context: SettingsActivity = target as SettingsActivity
						// The !! throws if no launch intent is found; the restart task clears the
						// existing stack before the process exits.
						val i: Intent = context.getPackageManager()
							.getLaunchIntentForPackage(context.getPackageName())!!
						context.startActivity(Intent.makeRestartActivityTask(i.getComponent()))
						context.overridePendingTransition(0, 0)
						Runtime.getRuntime().exit(0)
					}
				2 -> EditImageActivity.mainHandler.apply {
						(target as EditImageActivity).editController?.setInEdit(false)
					}
				else -> EditImageActivity.mainHandler.apply {
						(target as RelativeLayout)?.setVisibility(View.GONE)
					}
			}
		}
	}

/*
 * A Runnable that applies the R.font.coconnext_arabic_light font to the View in args through
 * FontUtils, using receiver as the WelcomeActivity.
 */
package unnamed

import android.view.View
import com.iamdeveloper.textonphoto.R
import com.garlevan.textonphoto.ui.activity.WelcomeActivity

internal class DispatchRunnable (
  @JvmField val mClassId: Int,
  @JvmField val receiver: Any?,
  @JvmField val args: Any?,
) : Runnable {
  override fun run() {
    // There is only an else branch, so every mClassId value takes it. A receiver that is not a
    // WelcomeActivity, or args that are not a View, throws ClassCastException.
    when(mClassId) {
      else -> {
        with(receiver as WelcomeActivity) {
          FontUtils.applyFont(
            this,
            args as View,
            R.font.coconnext_arabic_light
          )
        }
      }
    }
  }
}

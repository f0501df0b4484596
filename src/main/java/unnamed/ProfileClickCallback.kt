/*
 * When the animation reaches its action, opens a fixed Facebook profile from the view's context.
 * Start and end do nothing.
 */
package unnamed

import android.view.View

class ProfileClickCallback(private val view: View) : AnimationCallback {
    override fun onStart() {}
    override fun onEnd() {}
    override fun onAction() {
        AppRestarter.openFacebookProfile(view.context, FacebookProfile("100000000000000", "sample.profile"))
    }
}

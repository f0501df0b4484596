/*
 * AnimationCallback whose only effect is in onAction. When the adapter has a listener, it reports
 * the view with R.id.about_facebook; onStart and onEnd do nothing.
 */
package unnamed

import android.view.View

import com.iamdeveloper.textonphoto.R

class FacebookClickCallback(
    private val view: View,
    private val header: AboutAdapter.HeaderViewHolder,
    private val owner: AboutAdapter,
) : AnimationCallback {
    override fun onStart() {}
    override fun onEnd() {}
    override fun onAction() {
        if (null != owner.listener) {
            header.adapterPosition
            owner.listener?.onViewIndexChanged(
                view, R.id.about_facebook
            )
        }
    }
}

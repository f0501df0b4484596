/*
 * On animation end, calls handleEnd on the owner's animator when one is set, then runs the
 * optional onEnd. Start and cancel do nothing.
 */
package unnamed

import android.view.View

class AnimationEndListener(private val owner: ScaleAnimator, private val onEnd: (() -> Unit)?) : AnimationListener {

    override fun onAnimationStart(view: View) {}

    override fun onAnimationEnd(view: View) {
        owner.animator?.handleEnd()
        onEnd?.invoke()
    }

    override fun onAnimationCancel(view: View) {}
}

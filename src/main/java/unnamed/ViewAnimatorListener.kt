/*
 * Forwards animation start, cancel and end to the ScaleAnimator's optional listener. On end,
 * animator.handle() runs before listener.onEnd().
 */
package unnamed

import android.view.View

class ViewAnimatorListener(val scaleAnimator: ScaleAnimator) : AnimationListener {
    override fun onAnimationStart(view: View) {
        scaleAnimator.listener?.onStart()
    }

    override fun onAnimationCancel(view: View) {
        scaleAnimator.listener?.onCancel()
    }

    override fun onAnimationEnd(view: View) {
        scaleAnimator.animator?.handle()
        scaleAnimator.listener?.onEnd()
    }

}

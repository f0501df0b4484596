/*
 * Forwards every frame of a ValueAnimator to AvatarAnimator.animate with the stored AvatarView.b,
 * ignoring the animator's current value.
 */
package unnamed

import android.animation.ValueAnimator
import xyz.schwaab.avvylib.AvatarView

class AvatarUpdateListener(private val animator: AvatarAnimator, private val animatorInterface: AvatarView.b) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator?) {
        animator.animate(animatorInterface)
    }
}

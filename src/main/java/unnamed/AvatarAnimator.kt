/*
 * Runs an endless linear animation from 0 to 1, with one cycle per given duration. attachTo hands
 * the current animated value to an AvatarView through updateState.
 */
package unnamed

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import xyz.schwaab.avvylib.AvatarView

class AvatarAnimator(duration: Long) : AnimatorHost {

    override val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)

    init {
        animator.apply {
            // With INFINITE repeats, the animation only stops when it is cancelled or ended from
            // outside.
            repeatCount = ValueAnimator.INFINITE
            this.duration = duration
            this.interpolator = LinearInterpolator()
        }
    }

    override fun attachTo(animatorInterface: AvatarView.b) {
        // animatedValue is read each time updateState runs the lambda. The cast to Float holds
        // because the animator was built with ofFloat.
        animatorInterface.updateState { state ->
            // copy of the state that takes the current animated value
            AvatarView.a.a(state, 0f, animator.animatedValue as Float, 1)
        }
    }
}

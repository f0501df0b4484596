package unnamed

import android.animation.Animator
import android.animation.ValueAnimator
import xyz.schwaab.avvylib.AvatarView

/**
 * The animator roles that the decompiled avvylib copies (AvatarAnimator, AvatarUpdateListener,
 * SetupProgressAnimators) name.
 */

/** Something that holds an animator to play in a set. */
interface AnimatorHolder {
    fun getAnimator(): Animator
}

/** An animator that drives an avatar view's state. */
interface AnimatorHost : AnimatorHolder {
    val animator: ValueAnimator

    /**
     * The default hands out the same ValueAnimator that attachTo reads from. A set then plays the
     * instance whose values reach the view.
     */
    override fun getAnimator(): Animator = animator

    /** Gives the view's state the animator's current value. */
    fun attachTo(animatorInterface: AvatarView.b)

    /** One frame of the animation. */
    fun animate(animatorInterface: AvatarView.b) = attachTo(animatorInterface)
}

/** The animator that runs before the progress animators. */
interface SetupAnimator : AnimatorHolder

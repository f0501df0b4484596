/*
 * Drives a view's property animator through a weak reference, so every call does nothing once the
 * view is gone. setListener adapts an AnimationListener to the animator, and handleEnd detaches it
 * and restores full scale.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.animation.Interpolator
import java.lang.ref.Reference
import java.lang.ref.WeakReference

/**
 * Runs a view's press animation: ScaleAnimator scales the view down through it, and at the end
 * the view returns to its size (handleEnd); handle also runs the tap's action.
 */
class AnimationEndHandler(view: View) {
    @JvmField
    val viewRef: Reference<View> = WeakReference(view)
    private var listener: AnimationListener? = null

    fun setDuration(duration: Long) {
        viewRef.get()?.animate()?.duration = duration
    }

    fun setInterpolator(interpolator: Interpolator) {
        viewRef.get()?.animate()?.interpolator = interpolator
    }

    /**
     * Kept here as well, since handle looks it up later to reach the tap's action.
     */
    fun setListener(listener: AnimationListener) {
        this.listener = listener
        val view = viewRef.get() ?: return
        view.animate().setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) = listener.onAnimationStart(view)
            override fun onAnimationEnd(animation: Animator) = listener.onAnimationEnd(view)
            override fun onAnimationCancel(animation: Animator) = listener.onAnimationCancel(view)
        })
    }

    fun handleEnd() {
        // Clearing the listener first means the scale-back runs without reporting start, end or
        // cancel to the AnimationListener again.
        viewRef.get()?.animate()?.setListener(null)?.scaleX(1f)?.scaleY(1f)
    }

    fun handle() {
        // The action runs only when the stored listener is a ViewAnimatorListener whose
        // ScaleAnimator has a listener set; otherwise only the reset happens.
        handleEnd()
        (listener as? ViewAnimatorListener)?.scaleAnimator?.listener?.onAction()
    }
}

object AnimationEndHandlerFactory {
    @JvmStatic
    fun create(view: View): AnimationEndHandler = AnimationEndHandler(view)
}

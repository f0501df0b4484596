package unnamed

import android.view.View

/** Told when a view's press animation starts, ends or is cancelled. */
interface AnimationListener {
    fun onAnimationStart(view: View)
    fun onAnimationEnd(view: View)
    fun onAnimationCancel(view: View)
}

/** Told how a ScaleAnimator's press went: started, ended, the tap's action, or cancelled. */
interface AnimationCallback {
    /**
     * Every callback defaults to doing nothing, so an implementation overrides only what it needs.
     */
    fun onStart() {}
    fun onEnd() {}
    fun onAction() {}
    fun onCancel() {}
}

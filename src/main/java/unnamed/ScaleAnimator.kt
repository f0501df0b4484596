/*
 * Scales a view to scaleXValue and scaleYValue over duration with the configured interpolator, and
 * keeps the running handler in animator. The two start methods differ only in the listener they
 * attach: one tells a stored AnimationCallback, the other runs an optional lambda. A nested object
 * plays one of eight YoYo effects, picked at random, on a frame layout.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import java.lang.ref.Reference
import java.util.Random

class ScaleAnimator(val view: View?) {
    var animator: AnimationEndHandler? = null
    var animatorConfig: SineInterpolator = SineInterpolator()
    var listener: AnimationCallback? = null
    /**
     * The defaults shrink the view to 90% of its size on each axis.
     */
    var duration: Int = 100
    var scaleXValue: Float = 0.9f
    var scaleYValue: Float = 0.9f

    fun startAnimation(listenerInApp: AnimationCallback) {
        // Stored on this instance, which ViewAnimatorListener receives below.
        listener = listenerInApp

        // view must not be null here, or this throws NullPointerException.
        val animator = AnimationEndHandlerFactory.create(view!!)
        animator.setDuration(duration.toLong())
        val viewRef: Reference<View> = animator.viewRef
        // If the reference no longer holds a view, both scale calls are skipped without an error.
        viewRef.get()?.animate()?.scaleX(scaleXValue)
        viewRef.get()?.animate()?.scaleY(scaleYValue)
        animator.setInterpolator(this.animatorConfig)

        animator.setListener(ViewAnimatorListener(this))

        // This replaces any handler stored earlier. The earlier one is not cancelled here.
        this.animator = animator
    }

    /**
     * onEnd may be null and is passed to AnimationEndListener as is.
     */
    fun startAnimationWithEnd(onEnd: (() -> Unit)?) {

        // This follows the same steps as startAnimation, so a change to one usually belongs in
        // both.
        val animator = AnimationEndHandlerFactory.create(view!!)
        animator.setDuration(duration.toLong())
        val viewRef: Reference<View> = animator.viewRef
        viewRef.get()?.animate()?.scaleX(scaleXValue)
        viewRef.get()?.animate()?.scaleY(scaleYValue)
        animator.setInterpolator(this.animatorConfig)

        animator.setListener(AnimationEndListener(this, onEnd))

        this.animator = animator
    }

    object RandomAnimationPlayer {
        fun playRandomAnimation(view: FrameLayout) {
            try {
                // nextInt(8) returns 0 to 7, so adding 1 gives 1 to 8, one for each branch. For
                // example, 0 becomes 1 and plays Flash.
                val randomNumber = Random().nextInt(8) + 1

                when (randomNumber) {
                    1 -> {
                        // Effects 1, 3 and 4 repeat once. The others repeat twice.
                        YoYo.with(Techniques.Flash).duration(700).repeat(1).playOn(view)
                    }
                    2 -> {
                        YoYo.with(Techniques.FadeIn).duration(700).repeat(2).playOn(view)
                    }
                    3 -> {
                        YoYo.with(Techniques.Landing).duration(700).repeat(1).playOn(view)
                    }
                    4 -> {
                        YoYo.with(Techniques.FlipInX).duration(700).repeat(1).playOn(view)
                    }
                    5 -> {
                        YoYo.with(Techniques.Shake).duration(700).repeat(2).playOn(view)
                    }
                    6 -> {
                        YoYo.with(Techniques.BounceIn).duration(700).repeat(2).playOn(view)
                    }
                    7 -> {
                        YoYo.with(Techniques.RubberBand).duration(700).repeat(2).playOn(view)
                    }
                    8 -> {
                        YoYo.with(Techniques.StandUp).duration(700).repeat(2).playOn(view)
                    }
                }
            } catch (th: Throwable) {
                // Any failure while starting an effect is printed and not passed on, so callers
                // never see it.
                th.printStackTrace()
            }
        }
    }
}

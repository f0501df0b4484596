package unnamed

import android.graphics.drawable.Animatable
import android.os.Handler

/**
 * Runs a drawable's animation for a while: endRunnable (posted on handler when it should end)
 * stops it and reports the end to the callback. With no animation there is nothing to end.
 */
class AnimationRunner(
    @JvmField val animatable: Animatable?,
    @JvmField val handler: Handler,
    @JvmField val callback: AnimationEndCallback
) {
    interface AnimationEndCallback {
        fun onAnimationEnd()
    }

    @JvmField
    val endRunnable = Runnable {
        if (animatable != null) {
            // stop runs before the callback, so the callback always sees the animation already
            // stopped.
            animatable.stop()
            callback.onAnimationEnd()
        }
    }
}

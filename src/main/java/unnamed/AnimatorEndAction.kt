/*
 * Adapts a no-argument callback into a function that takes an Animator and ignores it.
 */
package unnamed

import android.animation.Animator
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class AnimatorEndAction(
    private val onEnd: () -> Unit
) : Lambda<Unit>(1), Function1<Animator, Unit> {

    override fun invoke(animator: Animator) {
        onEnd.invoke()
    }
}

/*
 * Groups a setup animator and a progress animator into sets. entireAnimatorSet plays the setup set
 * first and then the progress set, and the caller must start it.
 */
package unnamed

import android.animation.AnimatorSet

class SetupProgressAnimators(setupAnimator: SetupAnimator, progressAnimator: AvatarAnimator) {

    val setupAnimators: List<AnimatorHolder> = listOf(setupAnimator)
    val progressAnimators: List<AnimatorHolder> = listOf(progressAnimator)

    val animatorSet: AnimatorSet =
        AnimatorSet().apply { playTogether(setupAnimators.map { it.getAnimator() }) }
    private val animatorSet2: AnimatorSet =
        AnimatorSet().apply { playTogether(progressAnimators.map { it.getAnimator() }) }

    val entireAnimatorSet = AnimatorSet().apply {
        playSequentially(animatorSet, animatorSet2)
    }


    /**
     * Reverses each setup animator on its own, not through the sets.
     */
    fun reverseSetup() {
        setupAnimators.forEach { it.getAnimator().reverse() }
    }

}

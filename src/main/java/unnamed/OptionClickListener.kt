/*
 * On click, scales the tapped view, then runs OptionClickAction with the position, view, adapter
 * and option.
 */
package unnamed

import android.view.View

internal class OptionClickListener(
    private val owner: AboutOptionsAdapter,
    private val position: Int,
    private val target: AboutOption
) : View.OnClickListener {
    override fun onClick(view: View) {
        ScaleAnimator(view).startAnimationWithEnd(OptionClickAction(position, view, owner, target))
    }
}

/*
 * On click, plays a scale animation on the clicked view, then runs the language selection for pos
 * in owner.
 */
package unnamed

import android.view.View

class OwnerClickListener(val owner: LanguageAdapter<*, *>, val pos: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val adapter = owner
        val scaleAnim = ScaleAnimator(v)
        val action = LanguageAdapter.SelectLanguageAction(adapter, pos, v)
        scaleAnim.startAnimationWithEnd(action)
    }

}

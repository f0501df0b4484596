/*
 * Plays a ScaleAnimator on the clicked view, then runs a follow-up callback that depends on
 * typeTag. Each branch casts firstArg and secondArg to its own expected types, so arguments that
 * do not match throw ClassCastException at click time.
 */
package unnamed

import android.view.View
import com.garlevan.textonphoto.ui.activity.MainActivity

class ClickDispatcher(private val typeTag: Int, private val firstArg: Any, private val secondArg: Any): View.OnClickListener {

    override fun onClick(view: View){
        // 0: bottom sheet dialog click, otherwise: about header click
        when(typeTag){
            0 -> {
                // Passes the bottom sheet dialog and activity to DialogClickListener through
                // startAnimationWithEnd.
                ScaleAnimator(view).startAnimationWithEnd(
                    DialogClickListener(firstArg as com.google.android.material.bottomsheet.BottomSheetDialog, secondArg as MainActivity))
            }
                else -> {
                    ScaleAnimator(view).startAnimation(
                        TwitterClickCallback(view, secondArg as AboutAdapter.HeaderViewHolder, firstArg as AboutAdapter)
                    )
                }
        }
    }
}

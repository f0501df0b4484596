/*
 * Runnable that runs one UI action on target, chosen by kind. Kind 0 refreshes a toolbar menu,
 * kind 2 refreshes a search fragment, and any other value expands the sheet of a bottom sheet
 * dialog.
 */
package unnamed

import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.iamdeveloper.textonphoto.R

class DeferredUiTask(private val target: Any, private val kind: Int) : Runnable {

    override fun run() {
        // target's real type must match kind, or the cast throws ClassCastException.
        when (kind) {
            0 -> (target as Toolbar).invalidateMenu()
            2 -> (target as SearchFragment).refresh(true)
            else -> {
                val bottomSheet = (target as BottomSheetDialog).findViewById(R.id.design_bottom_sheet) as FrameLayout?
                val behaviour = BottomSheetBehavior.from(bottomSheet!!)
                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}

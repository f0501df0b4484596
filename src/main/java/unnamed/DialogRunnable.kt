package unnamed

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Runs a step on a dialog that has been shown. Kind 1 opens a bottom sheet to its full height.
 */
class DialogRunnable(private val dialog: DialogInterface?, private val kind: Int) : Runnable {
    override fun run() {
        // Every other kind does nothing.
        if (kind == 1) {
            // A null dialog, a dialog of another type, or a missing sheet view ends the step
            // without an error.
            val sheet = (dialog as? BottomSheetDialog)
                ?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
            // Expanded, the whole sheet shows at once and not only its peek height.
            BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}

/*
 * Handles a tap by closing the target: when kind is 0 it dismisses the target as a
 * BottomSheetDialog, and for any other kind it hides the target as a RelativeLayout by setting it
 * to GONE.
 */
package unnamed

import android.view.KeyEvent
import android.widget.RelativeLayout
import com.google.android.material.bottomsheet.BottomSheetDialog

class DialogDismissClickListener(val target: KeyEvent.Callback?, val kind: Int) : android.view.View.OnClickListener
{
    override fun onClick(v: android.view.View)
    {
        when (kind)
        {
            0 ->
            {
                // The cast throws a ClassCastException if kind and the type of target do not
                // match.
                val dialog = target as BottomSheetDialog
                dialog.dismiss()
            }
            else ->
            {
                val view = target as RelativeLayout
                view.visibility = android.view.View.GONE
            }
        }
    }

}

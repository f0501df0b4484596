/*
 * Function object that builds a new LinearLayout in the owner dialog's context on each call.
 */
package unnamed

import android.widget.LinearLayout

class LinearLayoutProvider(private val owner: LoadingDialog) : () -> LinearLayout {
    override fun invoke(): LinearLayout = LinearLayout(owner.context)
}

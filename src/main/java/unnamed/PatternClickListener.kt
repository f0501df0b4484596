/*
 * Passes a click to the adapter's onItemClick with the bound position and pattern, and does
 * nothing if onItemClick is null.
 */
package unnamed

import android.view.View

class PatternClickListener internal constructor(
    private val adapter: PatternsAdapter,
    private val position: Int,
    private val pattern: String
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onItemClick?.invoke(v, position, pattern)
    }
}

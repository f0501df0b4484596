/*
 * When invoked, reports the clicked view and the item's order to the adapter's clickListener, if
 * one is set.
 */
package unnamed

import android.view.View

class OptionClickAction(
    position: Int,
    private val view: View,
    private val adapter: AboutOptionsAdapter,
    private val item: AboutOption?
) :
    Function0<Unit> {
    override fun invoke() {
        adapter.clickListener?.onViewIndexChanged(view, item!!.order)
    }

}

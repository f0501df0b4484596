/*
 * Click action that reports the view and item.id to the adapter's listener, doing nothing while
 * listener is null.
 */
package unnamed

import android.view.View

class ItemClickLambda(
    position: Int,
    private val view: View,
    private val owner: AboutAdapter,
    private val item: AboutItem,
): (() -> Unit) {
    override fun invoke() {
        if(null != owner.listener){
            owner.listener?.onViewIndexChanged(view,item.id)
        }
    }
}

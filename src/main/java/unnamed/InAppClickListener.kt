/*
 * On click, hands the model's link and the holder's current adapter position to the adapter
 * listener's onError; it does nothing without a link or listener.
 */
package unnamed

import android.view.View

internal class InAppClickListener(
    private val inAppModel: AdCallback,
    private val adapter: AppListAdapter,
    private val holder: AppListAdapter.ItemHolder,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val msg: String = inAppModel.link ?: return
        val cb = adapter.listener
        cb?.onError(holder.adapterPosition, msg)
    }
}

/*
 * On click, runs a ScaleAnimator on the tapped view and hands it an OurSiteClickCallback built
 * from that view, the header holder and the adapter.
 */
package unnamed

import android.view.View

class ItemClickListener(
    @JvmField val owner: AboutAdapter,
    @JvmField val item: AboutAdapter.HeaderViewHolder,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val scaleAnimator = ScaleAnimator(view)
        val callback = OurSiteClickCallback(view, this.item, this.owner)
        scaleAnimator.startAnimation(callback)
    }
}

/*
 * Handles a click on a filter row. An unselected row reports the click with its position and
 * effectTypes, then becomes the adapter's selected position.
 */
package unnamed

import android.view.View

class EffectClickListener(val selected: Boolean, val adapter: FilterAdapter, val position: Int, val effectTypes: FloatArray) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!selected) {
            adapter.itemClickListener?.invoke(
                view,
                position,
                effectTypes
            )
            // The old position is refreshed before selectedPosition is overwritten, so both the
            // old and new rows redraw.
            adapter.notifyItemChanged(adapter.selectedPosition)
            adapter.selectedPosition = position
            adapter.notifyItemChanged(adapter.selectedPosition)
        }
    }

}

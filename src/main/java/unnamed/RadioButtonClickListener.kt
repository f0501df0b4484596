package unnamed

import android.view.View

/** A tap on a row (or its radio button) of the single-choice list selects that row. */
class RadioButtonClickListener<K, V>(
    val adapter: SingleChoiceAdapter<K, V>,
    val position: Int,
    val item: String,
    val value: V
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The index is stored before the callback runs, so the callback already sees the new
        // selection.
        adapter.selectedIndex = position
        adapter.ItemSelectedCallback(item, value).invoke()
    }
}

package unnamed

import android.view.View

/** Told which entry (by its id or index) of a list or menu was tapped, with the tapped view. */
interface ViewIndexListener<T> {
    /**
     * index is whatever the caller names the entry by: an id or a position.
     */
    fun onViewIndexChanged(view: View, index: T)
}

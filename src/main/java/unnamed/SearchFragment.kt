package unnamed

import android.widget.EditText
import androidx.fragment.app.Fragment

/**
 * A list screen with a search box: clearing the search shows the whole list again.
 */
open class SearchFragment : Fragment() {
    @JvmField
    var searchInput: EditText? = null

    open fun onSearchCleared() {
        refresh(true)
    }

    /**
     * Does nothing here; onSearchCleared passes true for the full list.
     */
    open fun refresh(all: Boolean) {}
}

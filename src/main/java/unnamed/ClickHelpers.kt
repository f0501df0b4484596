package unnamed

import android.app.Activity
import android.view.View
import java.io.File

/** Runs a screen's work for a tap on a view. */
class ClickTracker(val view: View?) {
    /**
     * Runs the block at once on the calling thread.
     */
    fun trackClick(block: () -> Unit) = block()
}

/** Deletes a file by its path. */
object FileRemover {
    /**
     * A null path answers false without touching the file system.
     */
    @JvmStatic
    fun remove(path: String?): Boolean = path != null && FileStorage.deleteRecursively(File(path))
}

/**
 * A "close" tap: kind 2 goes back from the screen (the target activity), kind 4 hides the target
 * panel.
 */
class NavigationClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Any kind other than 2 treats the target as a view. A target of the other type throws
            // ClassCastException.
            2 -> (target as Activity).onBackPressed()
            else -> (target as View).visibility = View.GONE
        }
    }
}

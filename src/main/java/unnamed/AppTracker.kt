package unnamed

import android.content.Context

/** Reads the app's texts for the screens and dialogs. */
object AppTracker {
    @JvmStatic
    fun getString(context: Context, stringRes: Int): String = context.getString(stringRes)
}

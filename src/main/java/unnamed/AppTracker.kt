package unnamed

import android.content.Context
import com.iamdeveloper.textonphoto.R

/**
 * Reads the app's texts for the screens and dialogs; also holds the shared values that the library
 * copies in this package read from it.
 */
object AppTracker {
    /**
     * Throws Resources.NotFoundException when stringRes names no string.
     */
    @JvmStatic
    fun getString(context: Context, stringRes: Int): String = context.getString(stringRes)

    /** The tracker's client: without a started tracker, it has no core. */
    @JvmStatic
    fun getClient(): TrackerClient = TrackerClient(null)

    /** The text appearance and the two line-height attributes that LineHeightTextView reads (indices 1 and 2). */
    @JvmField
    val lineHeightAttrs = intArrayOf(android.R.attr.textAppearance, android.R.attr.lineHeight, R.attr.lineHeight)

    /**
     * This is the same array object, not a copy, so a write through either name shows in both.
     */
    @JvmField
    val lineHeightStyleAttrs = lineHeightAttrs

    /** The value of a consensus that is not decided yet (OneShotConsensus). */
    @JvmField
    val undecided = Any()
}

// Stand-in for avvylib's AvatarView (xyz.schwaab:avvylib is not served): a plain View that keeps the
// state its animators update and redraws when it changes. Only the members that the animator files
// call, under the names they use (b: the animator interface, a: the view state).
package xyz.schwaab.avvylib

import android.content.Context
import android.view.View

class AvatarView(context: Context) : View(context), AvatarView.b {
    var state = a(0f, 0f)
        private set

    override fun updateState(update: (a) -> a) {
        state = update(state)
        invalidate()
    }

    /** What an animator is handed to change the view's state. */
    interface b {
        fun updateState(update: (a) -> a)
    }

    /** The animated state of the view: an offset and a progress between 0 and 1. */
    class a(val offset: Float, val progress: Float) {
        companion object {
            /** A copy of [state]: each value whose bit is set in [mask] is kept from [state]. */
            @JvmStatic
            fun a(state: a, offset: Float, progress: Float, mask: Int): a =
                a(if (mask and 1 != 0) state.offset else offset, if (mask and 2 != 0) state.progress else progress)
        }
    }
}

package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.TextView

/**
 * One message that AnimationQueueHandler shows: its view, where and for how long, its animations
 * and its place in the queue.
 */
class AppMessageView(@JvmField val activity: Activity) {
    @JvmField var view: View? = null
    @JvmField var container: ViewGroup? = null
    @JvmField var layoutParams: ViewGroup.LayoutParams? = null
    /**
     * Read as milliseconds, by its name.
     */
    @JvmField var displayMillis = 0
    @JvmField var removeWhenDone = false
    @JvmField var priority = 0
    @JvmField var enterAnimation: Animation? = null
    @JvmField var exitAnimation: Animation? = null

    /** Whether the message's view is on screen. */
    fun isShown(): Boolean = view?.let { it.parent != null && it.visibility == View.VISIBLE } ?: false

    /**
     * There is one textView for all messages. Reading it before it is set throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        /** The text view of the message being built. */
        @JvmStatic
        lateinit var textView: TextView
    }
}

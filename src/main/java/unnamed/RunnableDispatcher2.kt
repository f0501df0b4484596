package unnamed

import android.view.View
import com.iamdeveloper.textonphoto.R
import com.garlevan.textonphoto.ui.activity.PermissionsActivity

/**
 * Runs one of several actions chosen by kind. The target and extra must have the types that kind
 * casts them to.
 */
class RunnableDispatcher2(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val owner = target as com.applovin.exoplayer2.l.w
                val entry = extra as com.applovin.exoplayer2.l.w.b
                com.applovin.exoplayer2.l.w.a(owner, entry)
            }
            1 -> {
                val dispatcher = target as com.applovin.exoplayer2.m.n.a
                val audioSink = extra as com.applovin.exoplayer2.c.e
                com.applovin.exoplayer2.m.n.a.d(dispatcher, audioSink)
            }
            2 -> {
                val queue = target as PendingQueue
                val helper = extra as PendingResult
                // Locking on the queue keeps the null check and the add together for any code that
                // locks the same object. While values is null, the unresolved helper is parked.
                // After that, its value is read at once with get().
                synchronized(queue) {
                    if (queue.values == null) {
                        queue.pending.add(helper)
                    } else {
                        queue.values!!.add(helper.get())
                    }
                }
            }
            else -> {
                val activity = target as PermissionsActivity
                val view = extra as View
                FontUtils.applyFont(activity, view, R.font.coconnext_arabic_light)
            }
        }
    }
}

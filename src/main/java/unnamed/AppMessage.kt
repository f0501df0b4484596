/*
 * Builds a styled text banner and queues it for display on the given activity. show() reads the
 * message, container and duration fields and inflates the banner layout. It colours the banner
 * according to style and wraps it in an AppMessageView with slide-in and slide-out animations. It
 * then adds that view to the AnimationQueueHandler for the activity and asks the handler to
 * schedule it. Handlers are looked up in a WeakHashMap keyed by activity, so an entry does not
 * keep its activity reachable.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.iamdeveloper.textonphoto.R
import java.lang.ref.WeakReference
import java.util.WeakHashMap

class AppMessage(activity: BaseActivity) {

    @JvmField
    val activity: Activity = activity

    /** AppMessage message */
    @JvmField
    var message: String? = null

    /** AppMessage container */
    @JvmField
    var container: ViewGroup? = null

    /** AppMessage duration*/
    @JvmField
    var duration = 0

    /** AppMessage style */
    @JvmField
    val style: Int = 4

    /**
     * Fields are copied into locals once at the start, so changing them after show() returns does
     * not alter a message already queued.
     */
    fun show() {
        val ac = activity
        val message = message
        val duration = duration
        val style: Int = style
        val inflater = ac.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.app_msg_layout, null)
        val nd: AppMessageView = AppMessageView(activity)
        // textView lives on AppMessageView itself rather than on nd, so every show() call replaces
        // the one reference shared by all messages.
        AppMessageView.textView = view.findViewById<View>(android.R.id.message) as TextView
        // If setText or the font lookup throws, the stack trace is printed and the rest of this
        // block is skipped, leaving the layout's own text settings.
        try {
            AppMessageView.textView.setText(message)
            AppMessageView.textView.textSize = 14F
            val typeface: Typeface? = FontCompat.getFont(activity, R.font.segoeui)
            AppMessageView.textView.typeface = typeface
        }  catch (e: Exception) {
            e.printStackTrace()
        }
        // Text color and background follow the message style
        val ln: Int
        val bgRes: Int
        // With style fixed at 4, the danger colour and background are chosen; any value outside 1
        // to 5 would use the primary pair.
        when (style) {
            1 -> {
                ln = ColorUtils.getColor(activity, R.color.alert_warning_color)
                bgRes = R.drawable.alert_warning_bg
            }
            2 -> {
                ln = ColorUtils.getColor(activity, R.color.alert_dark_color)
                bgRes = R.drawable.alert_dark_bg
            }
            3 -> {
                ln = ColorUtils.getColor(activity, R.color.alert_info_color)
                bgRes = R.drawable.alert_info_bg
            }
            4 -> {
                ln = ColorUtils.getColor(activity, R.color.alert_danger_color)
                bgRes = R.drawable.alert_danger_bg
            }
            5 -> {
                ln = ColorUtils.getColor(activity, R.color.alert_success_color)
                bgRes = R.drawable.alert_success_bg
            }
            else -> {
                ln = ColorUtils.getColor(activity, R.color.alert_primary_color)
                bgRes = R.drawable.alert_primary_bg
            }
        }
        AppMessageView.textView.setTextColor(ln)
        val bg: Drawable? = ColorUtils.drawables.getDrawable(activity, bgRes)
        view.background = bg
        nd.view = view
        nd.displayMillis = duration
        nd.removeWhenDone = true
        nd.priority = Int.MIN_VALUE
        nd.container = container
        val enterAnimation: Animation = AnimationUtils.loadAnimation(nd.activity, android.R.anim.slide_in_left)
        val exitAnimation: Animation = AnimationUtils.loadAnimation(nd.activity, android.R.anim.slide_out_right)
        nd.enterAnimation = enterAnimation
        nd.exitAnimation = exitAnimation
        val actv: Activity = nd.activity
        // One queue handler per activity; lifecycle callbacks are registered once per application
        val od: AnimationQueueHandler = synchronized(AnimationQueueHandler::class.java) {
            if (AnimationQueueHandler.handlersByActivity == null) {
                AnimationQueueHandler.handlersByActivity = WeakHashMap<Activity, AnimationQueueHandler>(1)
            }
            var handler = AnimationQueueHandler.handlersByActivity.get(actv)
            if (handler == null) {
                handler = AnimationQueueHandler()
                if (AnimationQueueHandler.lifecycleCallbacks == null) {
                    AnimationQueueHandler.lifecycleCallbacks = AnimationQueueHandler.ActivityCallbacks()
                }
                val callbacks = AnimationQueueHandler.lifecycleCallbacks
                val application = actv.application
                val ref = callbacks.application
                // Callbacks are registered again only when no application is stored or a different
                // application object appears; the weak reference does not keep the application
                // alive.
                if (ref == null || ref.get() !== application) {
                    callbacks.application = WeakReference(application)
                    application.registerActivityLifecycleCallbacks(callbacks)
                }
                AnimationQueueHandler.handlersByActivity.put(actv, handler)
            }
            handler
        }
        // The message must be in the pending queue before scheduleNext() runs, or the scheduler
        // would not see it.
        od.pendingQueue.add(nd)
        if (nd.enterAnimation == null) nd.enterAnimation = AnimationUtils.loadAnimation(nd.activity, android.R.anim.fade_in)
        if (nd.exitAnimation == null) nd.exitAnimation = AnimationUtils.loadAnimation(nd.activity, android.R.anim.fade_out)
        od.scheduleNext()
    }
}

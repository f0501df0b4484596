package unnamed

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.app.NotificationCompat

/** Builds the app's notifications: title, text, icon, tap action, sound and style. */
class NotificationText(context: Context, channelId: String) {
    private val builder = NotificationCompat.Builder(context, channelId)

    /** The notification's small icon and time, set directly and applied when it is built. */
    class Fields {
        @JvmField var icon = 0
        // Backticks are needed because when is a Kotlin keyword.
        @JvmField var `when` = 0L
    }

    val notification = Fields()

    var title: CharSequence? = null
        set(value) { field = value; builder.setContentTitle(value) }

    var body: CharSequence? = null
        set(value) { field = value; builder.setContentText(value) }

    var contentIntent: PendingIntent? = null
        set(value) { field = value; builder.setContentIntent(value) }

    fun setAutoCancel(autoCancel: Boolean) = builder.setAutoCancel(autoCancel)

    fun setSound(sound: Uri?) = builder.setSound(sound)

    fun setLargeIcon(icon: Bitmap?) = builder.setLargeIcon(icon)

    fun setStyle(style: NotificationCompat.Style) = builder.setStyle(style)

    /**
     * icon and when are read only here, so changes made after build do not reach a notification
     * already built.
     */
    fun build(): Notification = builder.setSmallIcon(notification.icon).setWhen(notification.`when`).build()

    companion object {
        // 5 * 1024 = 5120 characters. Longer texts are cut to exactly that, and null passes
        // through.
        private const val MAX_LENGTH = 5 * 1024

        /** Texts longer than a notification shows are cut. */
        @JvmStatic
        fun limitLength(text: CharSequence?): CharSequence? =
            if (text != null && text.length > MAX_LENGTH) text.subSequence(0, MAX_LENGTH) else text
    }
}

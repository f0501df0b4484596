package unnamed

import android.app.Notification
import android.content.Context
import android.graphics.drawable.Icon

/**
 * The notification pieces that the decompiled NotificationCompat copies (BigPictureStyleCompat,
 * NotificationAction) name: only the members that they call.
 */

/** A notification style that adds itself to a platform builder. */
abstract class NotificationStyle {
    abstract fun addStyleToBuilder(builder: NotificationBuilderHolder)
    open fun getStyleClassName(): String? = null
}

/** The platform builder and its context, as a style receives them. */
class NotificationBuilderHolder(@JvmField val builder: Notification.Builder, @JvmField val context: Context)

/** A remote input of a notification action. */
class RemoteInputSpec

/** Caps a notification's text at the length that NotificationCompat keeps. */
object NotificationTexts {
    /**
     * The same 5 * 1024 = 5120 cap that NotificationText uses.
     */
    private const val MAX_CHARSEQUENCE_LENGTH = 5 * 1024

    @JvmStatic
    fun normalize(text: CharSequence?): CharSequence? =
        if (text != null && text.length > MAX_CHARSEQUENCE_LENGTH) text.subSequence(0, MAX_CHARSEQUENCE_LENGTH) else text
}

/**
 * bigPicture(Icon) exists from API 31 on, and nothing here checks the level.
 */
object BigPictureIconCalls {
    @JvmStatic
    fun setBigPicture(style: Notification.BigPictureStyle, icon: Icon?) {
        style.bigPicture(icon)
    }
}

/**
 * setContentDescription exists from API 31 on. Callers check the level.
 */
object ContentDescriptionCalls {
    @JvmStatic
    fun setContentDescription(style: Notification.BigPictureStyle, text: CharSequence?) {
        style.setContentDescription(text)
    }
}

/**
 * showBigPictureWhenCollapsed exists from API 31 on. Callers check the level.
 */
object CollapsedPictureCalls {
    @JvmStatic
    fun showBigPictureWhenCollapsed(style: Notification.BigPictureStyle, show: Boolean) {
        style.showBigPictureWhenCollapsed(show)
    }
}

/**
 * bigLargeIcon(Icon) exists from API 23 on.
 */
object LargeIconCalls {
    @JvmStatic
    fun setBigLargeIcon(style: Notification.BigPictureStyle, icon: Icon?) {
        style.bigLargeIcon(icon)
    }
}

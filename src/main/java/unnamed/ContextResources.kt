package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** The app's resources as the screens read them. */
object ContextResources {
    object DrawableAccess {
        /**
         * An id that is not a drawable throws Resources.NotFoundException.
         */
        @JvmStatic
        fun getDrawable(context: Context, drawableRes: Int): Drawable? = ContextCompat.getDrawable(context, drawableRes)
    }
}

package unnamed

import android.content.Context
import android.util.TypedValue

/**
 * Looks up attributes in a context's theme.
 */
object ThemeAttrs {
    /**
     * The attribute's value, or null when the theme does not set it.
     */
    @JvmStatic
    fun findAttribute(context: Context, attr: Int): TypedValue? {
        val typedValue = TypedValue()
        // resolveRefs is true, so a reference to another attribute or resource is followed to its
        // final value instead of being returned as a reference.
        return if (context.theme.resolveAttribute(attr, typedValue, true)) typedValue else null
    }

    /**
     * The attribute's value; throws when the theme does not set it, naming the component that
     * needs it.
     */
    @JvmStatic
    fun resolveAttribute(context: Context, attr: Int, componentName: String?): TypedValue =
        findAttribute(context, attr) ?: throw IllegalArgumentException(
            "$componentName requires a value for the ${context.resources.getResourceName(attr)} attribute to be set in your app theme."
        )
}

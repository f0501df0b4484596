package unnamed

import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper

/**
 * The context with a theme overlay applied on top of its own theme.
 */
class ThemeOverlayContext(base: Context, themeResId: Int) : ContextThemeWrapper(base, themeResId)

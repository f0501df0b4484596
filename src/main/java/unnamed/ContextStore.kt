package unnamed

import android.content.Context

/**
 * The context that the "more apps" list draws its rows in.
 */
class ContextStore(@JvmField val context: Context)

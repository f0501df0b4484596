package unnamed

import android.content.Context

/**
 * The context that the "more apps" list is requested from.
 */
class DataSource(@JvmField val context: Context)

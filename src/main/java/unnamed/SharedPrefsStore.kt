package unnamed

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings, in the private preferences file named after this class. SharedPrefsStore is
 * the same store under another name, so a key written through one is read through the other.
 */
class SharedPrefsStore {

    /**
     * Looked up on every access; nothing is cached here.
     */
    val prefs: SharedPreferences
        get() = preferences()

    companion object {
        /**
         * Set by init from Application.onCreate; null before that.
         */
        @JvmStatic
        var context: Context? = null

        @JvmStatic
        fun init(application: Application) {
            context = application
        }

        // Throws NullPointerException if called before init. The file is named after the class's
        // canonical name, so renaming or moving the class starts an empty file.
        private fun preferences(): SharedPreferences =
            context!!.getSharedPreferences(SharedPrefsStore::class.java.canonicalName, Context.MODE_PRIVATE)

        @JvmStatic
        fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences().getBoolean(key, defaultValue)

        // apply saves in the background; the value is readable at once.
        @JvmStatic
        fun putBoolean(key: String, value: Boolean) = preferences().edit().putBoolean(key, value).apply()

        @JvmStatic
        fun getInt(key: String, defaultValue: Int): Int = preferences().getInt(key, defaultValue)
    }
}

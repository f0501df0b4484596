package unnamed

import android.content.Context

/**
 * Installs the app's secondary dex files. The platform loads every dex file of the APK itself
 * from API 21 on, which is the app's minimum, so nothing is left to install.
 */
object DexInstaller {
    /**
     * The context is never read, so calling this has no effect.
     */
    @JvmStatic
    fun install(context: Context) {
    }
}

package unnamed

import android.app.AppOpsManager
import android.content.Context

/**
 * App-op checks for a given uid, from API 29 on.
 */
object AppOpsCompat {
    @JvmStatic
    fun getAppOpsManager(context: Context): AppOpsManager? = context.getSystemService(AppOpsManager::class.java)

    /**
     * A denied op gives a mode here instead of a SecurityException. A null manager answers
     * MODE_IGNORED.
     */
    @JvmStatic
    fun checkOpNoThrow(appOpsManager: AppOpsManager?, op: String, uid: Int, packageName: String): Int =
        appOpsManager?.checkOpNoThrow(op, uid, packageName) ?: AppOpsManager.MODE_IGNORED

    /**
     * The package name that app ops are noted under for this context.
     */
    @JvmStatic
    fun getPackageName(context: Context): String = context.opPackageName
}

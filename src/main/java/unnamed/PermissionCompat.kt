package unnamed

import android.app.AppOpsManager
import android.content.Context

/**
 * The app-op side of a permission check, from API 23 on.
 */
object PermissionCompat {
    /**
     * The app op that guards the permission, or null when none does.
     */
    @JvmStatic
    fun permissionToOp(permission: String): String? = AppOpsManager.permissionToOp(permission)

    /**
     * Null when the service is not available.
     */
    @JvmStatic
    fun <T> getSystemServiceCompat(context: Context, serviceClass: Class<T>): T? = context.getSystemService(serviceClass)

    /**
     * Notes the op for the package on behalf of this app, without throwing, and returns its mode.
     */
    @JvmStatic
    fun checkOp(appOpsManager: AppOpsManager?, op: String, packageName: String): Int =
        appOpsManager?.noteProxyOpNoThrow(op, packageName) ?: AppOpsManager.MODE_IGNORED
}

package unnamed

import android.os.IBinder
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

/** Supplies a fresh value on each call (AppRestarter hands out a new map). */
interface MapSupplier {
    fun getValue(): Any
}

/** Supplies a new executor on each call. */
interface ExecutorSupplier {
    fun newExecutor(): Any
}

/** The thread factory that AppRestarter's executors use. */
object ThreadFactoryHolder {
    @JvmField
    val factory: ThreadFactory = Executors.defaultThreadFactory()
}

/** The Play app-update service interface that AppRestarter.convert returns for a local binder. */
interface AppUpdateService

/** Wraps a remote binder of the app-update service. */
class AppUpdateServiceProxy(val binder: IBinder) : AppUpdateService

package unnamed

import android.app.Application

/**
 * Base of the app's Application. TextOnPhotosApp installs the secondary dex files from its
 * attachBaseContext (DexInstaller) and starts the app's services in onCreate.
 */
open class BaseApplication : Application()

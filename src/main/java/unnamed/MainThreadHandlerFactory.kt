package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandlerFactory {
  @Volatile
  private var choreographer: Choreographer? = null

  init {
    // Builds the main-thread dispatcher once; failures are swallowed and the result is not kept
    runCatching { ChoreographerCompat(createMainHandler(Looper.getMainLooper())) }.getOrNull()
  }

  @JvmStatic
  fun createMainHandler(
    mainLooper: Looper
  ): Handler {
    // On API 28 and above, Handler.createAsync is reached by reflection, and any failure
    // propagates to the caller. Below that, the hidden constructor's async flag is set to true.
    return when {
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Handler::class.java
        .getDeclaredMethod("createAsync", Looper::class.java)
        .invoke(null, mainLooper) as Handler

      else -> {
        // Falls back to a plain handler when the async constructor is missing
        val constructor = try {
          Handler::class.java
            .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
        } catch (e: NoSuchMethodException) {
          return Handler(mainLooper)
        }
        constructor.newInstance(mainLooper, null, true)
      }
    }
  }
}

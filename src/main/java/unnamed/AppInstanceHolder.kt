/*
 * Function object that returns TextOnPhotosApp.instance on each call. instance is a shared,
 * ready-made holder exposed as a Java field.
 */
package unnamed

import com.garlevan.textonphoto.TextOnPhotosApp

class AppInstanceHolder : (() -> TextOnPhotosApp) {
    override operator fun invoke(): TextOnPhotosApp {
        return TextOnPhotosApp.instance
    }

    companion object {
        @JvmField
        val instance = AppInstanceHolder()
    }
}

/*
 * Lists image assets in the "patterns" folder with the app's image extensions, passing null last.
 */
package unnamed

import com.garlevan.textonphoto.TextOnPhotosApp

object PatternsProvider : Function0<List<String>>{
    override fun invoke(): List<String> {
        val application = TextOnPhotosApp.instance
        return FileStorage.listImageAssets(application, "patterns", AppConstants.FileTypes.imageExtensions, null)


    }
}

package unnamed

import com.garlevan.textonphoto.TextOnPhotosApp

/** The sticker images: the image files of the "stickers" assets folder. */
object StickerNameFactory {
    /**
     * The folder is listed afresh on every call, reading TextOnPhotosApp.instance at that moment.
     */
    @JvmField
    val factory: () -> List<String> = {
        FileStorage.listImageAssets(TextOnPhotosApp.instance, "stickers", FileStorage.IMAGE_EXTENSIONS, null)
    }
}

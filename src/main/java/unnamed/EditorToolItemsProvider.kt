/*
 * Builds a new list of editor tool entries on each invoke, each pairing a view id, a localized
 * label and an icon. The returned order is effect, brightness, stickers, text, crop, rotate, flip,
 * the order of the add calls. Labels come from the application singleton, so
 * TextOnPhotosApp.instance must be set before invoke.
 */
package unnamed

import com.iamdeveloper.textonphoto.R
import com.garlevan.textonphoto.TextOnPhotosApp

object EditorToolItemsProvider :()-> java.util.ArrayList<ToolItem> {
    override fun invoke(): ArrayList<ToolItem> {

        val app = TextOnPhotosApp.instance
        val context = TextOnPhotosApp.instance

        val items: ArrayList<ToolItem> = ArrayList()

        items.add(
            ToolItem(
            R.id.effect,
            context.getString(R.string.effect_label),
            R.drawable.ic_effect
        )
        )

        items.add(
            ToolItem(
            R.id.brightness,
            context.getString(R.string.brightness_label),
            R.drawable.ic_brightness
        )
        )

        items.add(
            ToolItem(
            R.id.stickers,
            context.getString(R.string.stickers_label),
            R.drawable.ic_emoji_emotions
        )
        )

        // This entry's id comes from the Unity ads library's R class, not the app's own R.
        items.add(
            ToolItem(
            com.unity3d.ads.R.id.text,
            context.getString(R.string.text_label),
            R.drawable.ic_text
        )
        )


        items.add(
            ToolItem(
            R.id.crop,
            context.getString(R.string.crop_label),
            R.drawable.ic_crop
        )
        )
        items.add(
            ToolItem(
            R.id.rotate,
            context.getString(R.string.rotate_label),
            R.drawable.ic_rotate_right
        )
        )

        items.add(
            ToolItem(
            R.id.flip,
            context.getString(R.string.flip_label),
            R.drawable.ic_flip
        )
        )
        // The caller gets its own list, so changing it does not affect later invokes.
        return items
    }

}

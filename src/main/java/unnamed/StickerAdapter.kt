/*
 * A RecyclerView adapter that shows one sticker per name in a lazily built list. Each item loads
 * its asset as a bitmap with Glide into the holder's target. A click on an item reports it to the
 * selection callback.
 */
package unnamed

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.iamdeveloper.textonphoto.R
import com.garlevan.textonphoto.TextOnPhotosApp
import kotlin.Lazy

internal class StickerAdapter(onItemSelected: StickerSelectCallback): RecyclerView.Adapter<StickerAdapter.StickerViewHolder>() {
  @JvmField val onItemSelected: (View, Int, String) -> Unit = onItemSelected
  /**
   * Both the app instance and the name list are resolved on first use, not when the adapter is
   * built.
   */
  @JvmField val appContext : Lazy<TextOnPhotosApp> = lazy(AppInstanceHolder.instance)
  @JvmField val stickerNames : Lazy<List<String>> = lazy(StickerNameFactory.factory)

  override fun getItemCount(): Int {
    return stickerNames.value.size
  }

  class StickerViewHolder(
    mainView: View
  ): RecyclerView.ViewHolder(mainView) {
    @JvmField val imageView : ImageView = mainView.findViewById(R.id.image_view)
    @JvmField val progressBar : ProgressBar = itemView.findViewById(R.id.loading_progress_bar)
  }

  override fun onBindViewHolder(holder: StickerViewHolder, position: Int) {
    // The holder's current adapter position is used in place of the bound position parameter.
    val position: Int = holder.adapterPosition
    val fileName: String = stickerNames.value[position]

    var imageUri : String = FileStorage.getAssetUrl(appContext.value, fileName)
    FileStorage.IMAGE_EXTENSIONS.let {
      imageUri = FileStorage.getAssetUrl(appContext.value, fileName)
    }

    // Load the sticker as a bitmap into the holder
    appContext.value.let {
      Glide.with(it)
        .asBitmap()
        .load(Uri.parse(imageUri))
        .into(BitmapImageTarget(holder))
    }

    // The listener captures this position and file name, so a click reports the sticker that was
    // bound here.
    holder.itemView.setOnClickListener(StickerClickListener(this, position, fileName))
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerViewHolder {
    val stickerView = LayoutInflater.from(
      parent.context
    ).inflate(R.layout.sticker_items, parent, false)
    return StickerViewHolder(stickerView)
  }
}

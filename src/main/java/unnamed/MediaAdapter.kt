/*
 * Shows saved image files as Glide-loaded thumbnails whose height is a third of the parent's
 * width. setItems replaces the whole list and redraws every row. A tap passes the row's current
 * position to SavedActivity.showMenu.
 */
package unnamed

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garlevan.textonphoto.ui.activity.SavedActivity
import com.garlevan.textonphoto.ui.model.MediaModel
import java.io.File

/** The saved images' grid: a tap opens the image's menu; selected images are framed. */
class MediaAdapter(val activity: SavedActivity) : RecyclerView.Adapter<MediaAdapter.ViewHolder>() {
    val items: MutableList<MediaModel> = ArrayList()

    class ViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    fun setItems(list: List<MediaModel>?) {
        // Copies into the adapter's own list, so later changes to the caller's list stay hidden
        // until setItems runs again. A null list empties the grid.
        items.clear()
        if (list != null) items.addAll(list)
        notifyChanged()
    }

    fun notifyChanged() = notifyDataSetChanged()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // A parent 1080 px wide gives 360 px rows. Before the parent is measured its width is 0,
        // so 120 dp is used instead.
        val size = parent.width / 3
        val imageView = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (size > 0) size else Dimensions.dpToPx(120).toInt())
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return ViewHolder(imageView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = items[position]
        Glide.with(holder.imageView).load(File(model.filePath.toString())).into(holder.imageView)
        // A selected image gets a 4 dp inset over the accent background, which shows as a frame.
        // Padding and colour are also set for unselected images, because recycled views keep their
        // old values.
        val padding = if (model.selected) Dimensions.dpToPx(4).toInt() else 0
        holder.imageView.setPadding(padding, padding, padding, padding)
        holder.imageView.setBackgroundColor(if (model.selected) activity.getColor(com.iamdeveloper.textonphoto.R.color.colorAccent) else Color.TRANSPARENT)
        // adapterPosition is read at tap time rather than captured here, so it follows moved rows.
        // It can be NO_POSITION (-1) while an update is pending.
        holder.imageView.setOnClickListener { activity.showMenu(holder.adapterPosition) }
    }

    override fun getItemCount(): Int = items.size
}

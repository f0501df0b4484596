package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.iamdeveloper.textonphoto.R

/** The editor's panel menu (effects, stickers, brightness); a tap reports the item's position. */
class MenuAdapter(val onItemClick: (Int) -> Unit) : RecyclerView.Adapter<MenuAdapter.ViewHolder>() {
    private val labels = intArrayOf(R.string.effect_label, R.string.stickers_label, R.string.brightness_label)
    private val icons = intArrayOf(R.drawable.ic_effect, R.drawable.ic_emoji_emotions, R.drawable.ic_brightness)

    class ViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.menu_icon)
        val label: TextView = view.findViewById(R.id.menu_label)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.menu_items, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.icon.setImageResource(icons[position])
        holder.label.setText(labels[position])
        holder.itemView.setOnClickListener { onItemClick(holder.adapterPosition) }
    }

    override fun getItemCount() = labels.size
}

/*
 * Shows each tool from EditorToolItemsProvider as an icon and a label, and turns a tap into an
 * action. Every tool that opens no panel gets a new EditMenuClickListener on each tap. All of
 * these listeners share this adapter's rotation and flip holders, so those values carry over from
 * one tap to the next.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlevan.textonphoto.ui.activity.photoeditor.EditImageActivity
import com.iamdeveloper.textonphoto.R
import kotlin.jvm.internal.Ref

/**
 * The editor's tool menu (EditorToolItemsProvider's tools). The panel tools report their panel
 * (0 effects, 1 stickers, 2 brightness) to the editor; the others (text, crop, rotate, flip) go to
 * EditMenuClickListener.
 */
class MenuAdapter(val onItemClick: (Int) -> Unit) : RecyclerView.Adapter<MenuAdapter.ViewHolder>() {
    private val tools = EditorToolItemsProvider()
    /**
     * Held in a Ref so that every EditMenuClickListener made on a tap reads and updates the same
     * rotation value. It starts at 1 and lives as long as the adapter.
     */
    private val rotationState = Ref.IntRef().apply { element = 1 }
    /**
     * Shared across taps the same way as rotationState; it starts as true.
     */
    private val flipState = Ref.BooleanRef().apply { element = true }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.menu_icon)
        val label: TextView = view.findViewById(R.id.menu_label)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.menu_items, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tool = tools[position]
        holder.icon.setImageResource(tool.iconRes)
        holder.label.text = tool.title
        // The click lambda captures the tool bound here, so a recycled holder gets a new listener
        // for its new tool. adapterPosition is read when the tap happens, not when the row is
        // bound.
        holder.itemView.setOnClickListener { view ->
            when (tool.id) {
                R.id.effect -> onItemClick(0)
                R.id.stickers -> onItemClick(1)
                R.id.brightness -> onItemClick(2)
                else -> EditMenuClickListener(view.context as EditImageActivity, rotationState, flipState)
                    .invoke(view, holder.adapterPosition, tool.id)
            }
        }
    }

    override fun getItemCount() = tools.size
}

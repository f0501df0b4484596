/*
 * Keeps the fetched apps in arrival order and builds a padded TextView for each row; a tap hands
 * that row's store link to the listener set from outside.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The rows of the "more apps" sheet: one app name a row; a tap opens the app's store page.
 */
class AppListAdapter(val context: Context?, val store: ContextStore?) : RecyclerView.Adapter<AppListAdapter.ItemHolder>() {
    private val apps = ArrayList<AppInfo>()

    var listener: AppClickListener? = null

    class ItemHolder(val nameView: TextView) : RecyclerView.ViewHolder(nameView)

    /**
     * Appends after the current rows, so with 3 rows and 2 new apps the insert notice covers
     * positions 3 and 4.
     */
    fun addAll(list: List<AppInfo>) {
        val start = apps.size
        apps.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val padding = Dimensions.dpToPx(16).toInt()
        return ItemHolder(TextView(parent.context).apply { setPadding(padding, padding, padding, padding) })
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val app = apps[position]
        holder.nameView.text = app.name
        holder.nameView.setOnClickListener {
            // The position is read at tap time, the link comes from the app bound here, and
            // nothing happens while no listener is set.
            listener?.onError(holder.adapterPosition, "market://details?id=${app.packageName}")
        }
    }

    override fun getItemCount(): Int = apps.size
}

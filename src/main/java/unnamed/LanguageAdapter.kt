/*
 * Shows the keys of a LinkedHashMap as a single-selection list. Tapping a row moves the highlight
 * to it and reports the view, position and matching value to the registered listener. Keys and
 * values are copied into parallel lists in the map's iteration order, so one position indexes
 * both. The starting selection comes from the stored KEY_APP_LANGUAGE_SELECTED preference. Binding
 * styles the selected row as a raised, rounded card with a visible check mark.
 */
package unnamed

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.iamdeveloper.textonphoto.R

class LanguageAdapter<K, V>() : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    private var items = ArrayList<K>()
    private var values = ArrayList<V>()
    private var selectedPosition = 0
    /**
     * Holds the preference value read at construction and is not changed by this class, so callers
     * can compare it with the current selection.
     */
    var initialPosition = 0
    private var onItemSelected: ((View, Int, V) -> Unit)? = null

    fun setOnItemSelectListener(listener: (v: View, p: Int, i: V) -> Unit){
        onItemSelected = listener
    }

    /**
     * Both reads need SharedPrefsStore().prefs to be non-null, otherwise the !! throws. A stored
     * index past the end of the list leaves no row highlighted.
     */
    constructor(data: LinkedHashMap<K, V>) : this() {
        items = ArrayList(data.keys)
        values = ArrayList(data.values)
        this.selectedPosition = SharedPrefsStore().prefs!!.getInt("KEY_APP_LANGUAGE_SELECTED", 0)
        this.initialPosition = SharedPrefsStore().prefs!!.getInt("KEY_APP_LANGUAGE_SELECTED",0)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LanguageViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.language_items,parent,false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The click listener below captures this position at bind time and reuses it when tapped.
        val p = holder.adapterPosition
        val viewHolder = holder as LanguageViewHolder

        viewHolder.langTextView.text = "${items[p]}"

        if (selectedPosition == p) {
            viewHolder.cardView.setCardBackgroundColor(getColor(holder.itemView.context,
                R.color.itemBackgroundTintColor))
            viewHolder.cardView.cardElevation = 5f
            viewHolder.cardView.radius = 20f
            viewHolder.cardView.useCompatPadding = true
            viewHolder.checkImageView.visibility = View.VISIBLE
        } else {
            // Restores the color captured when the holder was created, because a recycled holder
            // may still carry the selected styling.
            viewHolder.cardView.setCardBackgroundColor(viewHolder.cardColor)
            viewHolder.cardView.cardElevation = 0f
            viewHolder.cardView.radius = 0f
            viewHolder.cardView.useCompatPadding = false
            holder.itemView.setBackgroundColor(Color.TRANSPARENT)
            viewHolder.checkImageView.visibility = View.INVISIBLE

        }

        viewHolder.clickerParent.setOnClickListener {
            selectLanguageCompatAsync(this, p, it).invoke()
        }
    }

    class LanguageViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val langTextView: TextView = itemView.findViewById(R.id.lang_textview)
        val cardView: CardView = itemView.findViewById(R.id.card_view_container)
        /**
         * Read right after inflation, before any binding recolors the card, so it keeps the
         * layout's default background.
         */
        val cardColor = cardView.cardBackgroundColor
        val checkImageView:ImageView = itemView.findViewById(R.id.check_imageview)
        val clickerParent: RelativeLayout = itemView.findViewById(R.id.clicker_parent)


        init {
            unnamed.FontUtils(langTextView, R.font.coconnext_arabic_light)
        }
    }

    // Moves the selection to the clicked item and reports it to the listener
    /** Selects the row at pos as a tap on view does. */
    class SelectLanguageAction(val adapter: LanguageAdapter<*, *>, val pos: Int, val view: View) : () -> Unit {
        override fun invoke() {
            adapter.select(pos, view)
        }
    }

    private fun select(position: Int, view: View) = selectLanguageCompatAsync(this, position, view).invoke()

    private fun selectLanguageCompatAsync(adapter: LanguageAdapter<K, V>, position: Int, view: View): () -> Unit {
        return {
            val old = adapter.selectedPosition
            // Tapping the row that is already selected does nothing: there is no rebind and no
            // listener call.
            if(old != position){
                // For example, moving from row 2 to row 5 rebinds only rows 2 and 5, then reports
                // values[5].
                adapter.notifyItemChanged(old)
                adapter.selectedPosition = position
                adapter.notifyItemChanged(adapter.selectedPosition)
                adapter.onItemSelected?.invoke(view, adapter.selectedPosition, adapter.values[position])
            }
        }
    }
}

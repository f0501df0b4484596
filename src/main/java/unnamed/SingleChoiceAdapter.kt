/*
 * Backs a list of radio buttons built from an ordered map: the keys become labels and the values
 * are passed along with each selection. The selected row starts from the stored preference and is
 * drawn checked in getView, which also attaches click listeners to both the radio button and the
 * row. The inner callbacks redraw the list and report the current selectedIndex, label and value
 * to listener.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.appcompat.widget.AppCompatRadioButton
import com.iamdeveloper.textonphoto.R
import com.garlevan.textonphoto.ui.activity.SettingsActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class SingleChoiceAdapter<K, V> constructor(
    activity: SettingsActivity,
    data: LinkedHashMap<K, V>
): BaseAdapter() {
    /**
     * items and values are parallel lists, and getView reads both at the same position.
     */
    var items: ArrayList<K?> = ArrayList()
    var values: ArrayList<V> = ArrayList()
    private val inflater: LayoutInflater = LayoutInflater.from(activity)
    /**
     * Both indexes read the same preference key, defaulting to 0, and throw if
     * SharedPrefsStore.context is unset.
     */
    var selectedIndex: Int = SharedPrefsStore.context!!
        .getSharedPreferences(SharedPrefsStore::class.java.canonicalName, Context.MODE_PRIVATE)
        .getInt("KEY_APP_LANGUAGE_SELECTED", 0)
    private val savedSelectedIndex: Int = SharedPrefsStore.context!!
        .getSharedPreferences(SharedPrefsStore::class.java.canonicalName, Context.MODE_PRIVATE)
        .getInt("KEY_APP_LANGUAGE_SELECTED", 0)

    /**
     * When it is null, changes are still redrawn but reported to no one.
     */
    var listener: SelectionListener<V>? = null

    init {
        // Building both lists from the same LinkedHashMap keeps each key and its value at the same
        // index.
        this.items = data.collectKeys()
        this.values = data.collectValues()
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): K {
        // Throws if the map held a null key at this position.
        return items[position]!!
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ItemViewHolder
        // A new row is inflated and tagged with its holder only when no view is recycled, so a
        // recycled view must carry an ItemViewHolder tag.
        if (convertView == null) {
            view = inflater.inflate(R.layout.single_choice_items, parent, false)
            holder = ItemViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ItemViewHolder
        }

        // A null key is shown as the text "null".
        val item = items[position].toString()
        val value = values[position]

        holder.radioButton.text = item

        // Only the row at selectedIndex is checked. For example, a value of 2 checks only the
        // third row, and a value out of range checks none.
        val isChecked = selectedIndex == position
        holder.radioButton.isChecked = isChecked
        // Listeners are replaced on every bind, so a recycled row reports its current position.
        holder.radioButton.setOnClickListener(
            RadioButtonClickListener(
                this,
                position,
                item,
                value
            )
        )
        view.setOnClickListener(RadioButtonClickListener(this, position, item, value))

        return view
    }

    class ItemViewHolder(view: View) {
        val radioButton: AppCompatRadioButton = view.findViewById(R.id.radio_button) as AppCompatRadioButton

        init {
            // Apply Custom font
            FontUtils.applyFont(view.context, view, R.font.coconnext_arabic_light)

            /**
             * Unchecked and checked tint colours for text and button
             */
            val states = ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_checked),
                    intArrayOf(android.R.attr.state_checked)
                ),
                intArrayOf(
                    view.context.resolveColor(R.color.subTextTintColor),
                    view.context.resolveColor(R.color.colorAccent)
                )
            )
            // One state list colours both the label and the button: subTextTintColor when
            // unchecked and colorAccent when checked.
            radioButton.setTextColor(states)
            radioButton.buttonTintList = states
            radioButton.invalidate()
        }
    }

    /**
     * Neither callback changes selectedIndex; both redraw and report the value it already holds.
     */
    inner class ItemSelectedCallback(
        private val item: String,
        private val value: V
    ) : Lambda<Unit>(0), Function0<Unit> {
        override fun invoke() {
            notifyDataSetChanged()
            listener?.onSelectionChanged(selectedIndex, item, value)
        }
    }

    inner class ItemClickedCallback(
        private val item: String,
        private val value: V
    ) : Lambda<Unit>(0), Function0<Unit> {
        override fun invoke() {
            notifyDataSetChanged()
            listener?.onSelectionChanged(selectedIndex, item, value)
        }
    }
}

/** The map's keys, in its order. */
fun <K, V> LinkedHashMap<K, V>.collectKeys(): ArrayList<K?> = ArrayList(keys)

/** The map's values, in its order. */
fun <K, V> LinkedHashMap<K, V>.collectValues(): ArrayList<V> = ArrayList(values)

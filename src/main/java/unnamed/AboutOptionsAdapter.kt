/*
 * Supplies the rows of a list of AboutOption entries for an AboutActivity. Each row is inflated
 * once and then reused through a ViewHolder kept in the view's tag. Every call to getView fills
 * the row's title and icon from the item at that position and attaches a fresh OptionClickListener
 * built from the adapter, the position and the item.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.iamdeveloper.textonphoto.R
import com.garlevan.textonphoto.ui.activity.AboutActivity

/**
 * Resource id 0 is passed to ArrayAdapter because getView inflates its own row layout.
 */
class AboutOptionsAdapter(context: AboutActivity, objects: ArrayList<AboutOption>) :
    ArrayAdapter<AboutOption>(context, 0, objects) {

    /**
     * OptionClickAction reads this and passes it the clicked view and the item's order.
     */
    var clickListener: ViewIndexListener<Int?>? = null

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        val holder: ViewHolder
        // A null convertView means a new row, so the lookups, text size and font are done once
        // here; a recycled row only reads its holder back.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.options_menu_items, parent, false)
            holder = ViewHolder()
            holder.titleView = view.findViewById(R.id.text_view)
            holder.iconView = view.findViewById(com.applovin.mediation.R.id.image_view)
            holder.titleView?.textSize = 14f
            FontUtils.applyFont(parent.context, holder.titleView!!, R.font.coconnext_arabic_light)
            view.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }

        val item = getItem(position)
        item?.let { option ->
            holder.titleView?.text = option.title
            holder.iconView?.setImageResource(option.iconRes)
        }

        // The listener is replaced on every bind because a recycled row may have shown another
        // position.
        view.setOnClickListener(OptionClickListener(this, position, item!!))
        return view
    }

    internal class ViewHolder {
        var titleView: TextView? = null
        var iconView: ImageView? = null
    }


}

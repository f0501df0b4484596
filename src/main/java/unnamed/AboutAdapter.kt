/*
 * Drives a RecyclerView list for an about screen. Row 0 is a header with profile and social links.
 * Each later row shows one AboutItem from items, shifted down by one. getItemViewType tags row 0
 * as type 2 and all other rows as 1, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills only the item rows. Clicks are wired to listener objects built with the
 * adapter and holder. openLink, in the companion, starts WebViewActivity with a title and URL
 * chosen by the link's ordinal.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.iamdeveloper.textonphoto.R
import com.garlevan.textonphoto.ui.activity.AboutActivity
import com.garlevan.textonphoto.ui.activity.WebViewActivity

class AboutAdapter : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Backing list for item rows. getItemCount adds one for the header, so adapter position p
     * shows items[p-1].
     */
    val items = ArrayList<AboutItem>()
    /**
     * Main-thread handler, used to post DelayedTask two seconds after binding a row whose
     * description contains the flagged string.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * When this is null, the click callbacks that read it do nothing.
     */
    var listener: ViewIndexListener<Int>? = null

    /**
     * Holds the item row's views, looked up once per created holder.
     */
    class AboutItemViewHolder(itemView: View): ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(com.applovin.mediation.R.id.imageView)
        val card: CardView = itemView.findViewById(R.id.card_view)
        val nameText: TextView = itemView.findViewById(R.id.about_txt_name)
        val descriptionText: TextView = itemView.findViewById(R.id.about_txt_description)
        val separator: View = itemView.findViewById(R.id.about_separator)
        init {
            // The font is applied once at creation, not on every bind.
            FontUtils.applyFont(itemView.context, itemView, R.font.coconnext_arabic_light)
        }
    }
    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        // Uses holder.adapterPosition instead of pos. For example, position 1 binds items[0].
        val position = holder.adapterPosition
        when(holder) {
            is AboutItemViewHolder -> {
                // Position 0 is the header, so items start one row later
                val item = items[position-1]
                val iconContext = holder.icon.context
                holder.card.setOnClickListener(CardClickListener(this, position, item, 0))
                val description = item.description
                val descriptionText = holder.descriptionText
               // A null description hides the description view entirely.
               if(null == description) {
                   descriptionText.visibility = View.GONE
               } else {
                   descriptionText.visibility = View.VISIBLE
                   val context = holder.itemView.context
                   val restartFlag = context.resources.getString(R.string.information_collect_msg)
                   // A description containing R.string.information_collect_msg is forced to one
                   // line and gets DelayedTask(holder, 3) after 2000 ms. The else branch resets
                   // single-line and selection, so a recycled holder does not keep this state.
                   if(description.contains(restartFlag)) {
                       descriptionText.setSingleLine(true)
                       handler.postDelayed(DelayedTask(holder, 3), 2000)
                   } else {
                       descriptionText.setSingleLine(false)
                       descriptionText.setSelected(false)
                   }
               }
                holder.nameText.text = item.title
                // For a null description this sets the text "null", so the empty-text check below
                // matches only empty descriptions.
                holder.descriptionText.text = description.toString()
                val image = item.iconRes
                holder.icon.setImageResource(image)
                // An iconRes of 0 marks a link row: the icon and separator are hidden, and the
                // click_here_label text inside the description becomes a blue clickable LinkSpan.
                if(0 == image) {
                    holder.icon.visibility = View.GONE
                    holder.separator.visibility = View.GONE
                    val text = holder.itemView.context.resources.getString(R.string.click_here_label)
                    holder.descriptionText.setLinkTextColor(Color.BLUE)
                    FontUtils.applySpans(holder.descriptionText, arrayOf(text), arrayOf<ClickableSpan>(LinkSpan(holder, text, iconContext)))
                } else {
                    holder.icon.visibility = View.VISIBLE
                    holder.separator.visibility = View.VISIBLE
                }
                // Rows with an icon but empty description text hide the description and enlarge
                // the title to 20 (sp units for this setter).
                if(image != 0 && holder.descriptionText.text == "") {
                    holder.descriptionText.visibility = View.GONE; holder.nameText.textSize   = 20F
                }
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Type 2 comes only from position 0 in getItemViewType.
        return if(2 == viewType){
            HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.about_header_items, parent, false))
        } else {
            AboutItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.about_items, parent, false))
        }
    }
    override fun getItemViewType(position: Int): Int {
        return if(position == 0){
            2
        } else  {
            1
        }
    }
    /**
     * The extra slot is the header, so an empty items list still shows one row.
     */
    override fun getItemCount()= items.size + 1
    companion object {
        @JvmStatic
        fun openLink(context: AboutActivity,type: AboutActivity.Link) {
            val intent = Intent(context, WebViewActivity::class.java)
                .putExtra("fast_web_view_title", context.resources.getString(when(type.ordinal){
                    0 -> R.string.developer_website_label
                    2 ->  R.string.privacy_policy_label
                   else -> R.string.our_website_label
                }))
                .putExtra("fast_web_view_url",
                    when(type.ordinal) {
                        // Only ordinal 2 builds a language-specific relative path, e.g. stored
                        // language "fr" gives "android/privacy/textonphoto/fr", with "en" when
                        // unset. Other ordinals use AppConstants.portfolioUrl.
                        2 -> {
                            // Throws NullPointerException if SharedPrefsStore.context is still null.
                            val appContext = SharedPrefsStore.context!!
                            // The preferences file is named after SharedPrefsStore's canonical
                            // class name.
                            val preferences = appContext.getSharedPreferences(SharedPrefsStore::class.java.canonicalName,
                                Context.MODE_PRIVATE)
                            String.format("android/privacy/textonphoto/%1s", preferences.getString("KEY_APP_LANGUAGE", "en"))
                        }
                     else -> AppConstants.portfolioUrl
                    })
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Inner so that listeners can receive this@AboutAdapter. Click listeners are set once in init
     * per created header holder, not on bind.
     */
    inner class HeaderViewHolder(itemView: View): ViewHolder(itemView) {
        init {
        val layoutProfile = itemView.findViewById<LinearLayout>(R.id.layout_profile)
        val websiteLink = itemView.findViewById<LinearLayout>(R.id.container_website)
        val facebookLink = itemView.findViewById<LinearLayout>(R.id.container_facebook)
        val instagramLink = itemView.findViewById<LinearLayout>(R.id.container_instagram)
        val twitterLink = itemView.findViewById<LinearLayout>(R.id.container_twitter)
        layoutProfile.setOnClickListener(ProfileClickListener())
        websiteLink.setOnClickListener(ItemClickListener(this@AboutAdapter, this));facebookLink.setOnClickListener(FacebookClickListener(1,
            this@AboutAdapter, this))
        instagramLink.setOnClickListener(InstagramClickListener(1, this@AboutAdapter, this)); twitterLink.setOnClickListener(ClickDispatcher(1, this@AboutAdapter, this))
        }
    }
}

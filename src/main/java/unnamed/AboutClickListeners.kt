package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import com.garlevan.textonphoto.ui.activity.AboutActivity
import com.iamdeveloper.textonphoto.R

/**
 * What a tap on the about screen opens: the web pages (developer site, our site, privacy policy),
 * a mail to the contact address, and the Facebook, Instagram and Twitter pages.
 */
class AboutClickListener(val activity: AboutActivity) : ViewIndexListener<Int> {
    override fun onViewIndexChanged(view: View, index: Int) {
        when (index) {
            // Branches are tried in order: the first compares the index with the link's ordinal,
            // the rest with view ids.
            AboutActivity.Link.DEVELOPER_WEBSITE.ordinal -> AboutAdapter.openLink(activity, AboutActivity.Link.DEVELOPER_WEBSITE)
            R.id.about_our_site -> AboutAdapter.openLink(activity, AboutActivity.Link.OUR_WEBSITE)
            R.id.about_privacy_policy -> AboutAdapter.openLink(activity, AboutActivity.Link.PRIVACY_POLICY)
            // The address is the description of the row with this id; with no such row nothing
            // opens.
            R.id.about_contact_email -> activity.items.firstOrNull { it.id == index }?.let { item ->
                activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + item.description)))
            }
            R.id.about_facebook -> AppRestarter.openFacebookProfile(activity, FacebookProfile("100000000000000", "sample.profile"))
            R.id.about_instagram -> AppRestarter.openInstagramProfile(activity, "sample.profile")
            R.id.about_twitter -> AppRestarter.openUrl(activity, "https://twitter.com/" + TwitterAccount().username)
        }
    }
}

/** A tap on an about row: the row presses down, then its id is reported. */
class CardClickListener(val adapter: AboutAdapter, val position: Int, val item: AboutItem, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // The row's id is reported only after the press animation ends.
        ScaleAnimator(view).startAnimationWithEnd(ItemClickLambda(position, view, adapter, item))
    }
}

/** A tap on the header's profile: the profile's Facebook page. */
class ProfileClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        ScaleAnimator(view).startAnimation(ProfileClickCallback(view))
    }
}

/** A tap on the header's Facebook link: reported as about_facebook. */
class FacebookClickListener(val kind: Int, val adapter: AboutAdapter, val holder: AboutAdapter.HeaderViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        ScaleAnimator(view).startAnimation(FacebookClickCallback(view, holder, adapter))
    }
}

/** The about screen's ad icon: it bounces, then the ad (and the more-apps sheet) follows. */
class ActivityClickListener(val activity: AboutActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        FontUtils.animateClick(view, activity)
        // The ad follows one second later, so the bounce can play first.
        AboutActivity.mainHandler.postDelayed(RunnableTask(activity, 2), 1000L)
    }
}

/*
 * Shows the About screen as a list of version, contact, privacy and about rows built locally, plus
 * an animated ad icon placed in the toolbar menu. The icon view is inflated lazily and shared
 * between the bounce animation, the click handler and the menu action view. The ad loader follows
 * the activity's pause, resume and destroy calls, and back navigation goes through its
 * interstitial.
 */
package com.garlevan.textonphoto.ui.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.iamdeveloper.textonphoto.R
import com.garlevan.textonphoto.view.CenteredToolbar
import unnamed.AboutAdapter
import unnamed.AboutClickListener
import unnamed.AboutFinishListener
import unnamed.AboutItem
import unnamed.ActivityClickListener
import unnamed.AdConfig
import unnamed.AdLoader
import unnamed.AppConstants
import unnamed.AppTracker
import unnamed.BaseActivity
import unnamed.FontUtils

class AboutActivity : BaseActivity() {

    override fun onBackNavigated() {
        // Back does not simply finish; it hands control to the interstitial call, and what happens
        // after the ad is up to AboutFinishListener.
        getAdManager().showInterstitial(this, true, AboutFinishListener(this))
    }

    companion object {
        val mainHandler = Handler(Looper.getMainLooper())
    }

    private val toolbar by lazy { findViewById<CenteredToolbar>(R.id.toolbar) }

    private val loadingPb by lazy {
        findViewById<ProgressBar>(R.id.loading_progress_bar)
    }

    /**
     * Inflated with no parent, so it gets its layout only when attached as the menu item's action
     * view.
     */
    private val animatedAdView: Lazy<ImageView> = lazy {
            (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.animated_ad_view,
                null
            ) as ImageView
    }

    private val recycler by lazy {
        findViewById<RecyclerView>(R.id.recycler_view)
    }
    private val adapter: Lazy<AboutAdapter> = lazy {
        AboutAdapter()
    }
    /**
     * Rows are built here and then copied into the adapter's own list, so changing this list
     * afterwards does not update what is shown.
     */
    var items: ArrayList<AboutItem> = ArrayList()

    private val adManager: Lazy<AdLoader> = lazy {
            AdLoader.getInstance(this)
    }

    fun getAdapter() = adapter.value
    fun getAdManager() = adManager.value

    override fun onCreate(savedInstanceState: Bundle?) {
        // This captures the Lazy, not the view; inflation happens on the first .value below.
        val animatedAdView = animatedAdView
        super.onCreate(savedInstanceState)
        overridePendingTransition(
            R.anim.trans_left_in,
            R.anim.trans_left_out
        )
        val appCode = AppConstants.appDomain
        FontUtils.applyFont(
            this, window.decorView,
            R.font.coconnext_arabic_light
        )
        setContentView(R.layout.activity_about)

        // Animation failures are only printed, so onCreate still goes on to set up the toolbar and
        // list.
        try {
            YoYo.with(Techniques.Bounce).duration(700).repeat(Animation.INFINITE)
                .playOn(animatedAdView.value)
        } catch (t: Throwable) {
            t.printStackTrace()
        }

        // Rows come from resources rather than a load, so the progress bar is hidden and the list
        // shown at once.
        loadingPb.visibility = View.GONE

        recycler.visibility = View.VISIBLE

        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_return_arrow)
            title = getString(R.string.about_label)
        }
        FontUtils.applyFont(
            this, toolbar,
            R.font.coconnext_arabic_light
        )
        recycler.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@AboutActivity, LinearLayoutManager.VERTICAL, false)
        }

        items = ArrayList<AboutItem>().apply {

                this.add(
                    AboutItem(
                        Link.DEVELOPER_WEBSITE.ordinal,
                        R.drawable.ic_info_black_24dp,
                        AppTracker.getString(
                            this@AboutActivity,
                            R.string.version_label
                        ),
                        "v1.8.textonphoto".replace(".textonphoto", "")
                    )
                )
                this.add(
                    AboutItem(
                        R.id.about_contact_email,
                        R.drawable.ic_email_black_24dp,
                        AppTracker.getString(
                            this@AboutActivity,
                            R.string.contact_email_label
                        ),
                        "contact@mail.example"
                    )
                )

                this.add(
                    AboutItem(
                        R.id.about_privacy_policy,
                        R.drawable.ic_pan_tool_black_24dp,
                        AppTracker.getString(
                            this@AboutActivity,
                            R.string.privacy_policy_label
                        ),
                        AppTracker.getString(
                            this@AboutActivity,
                            R.string.information_collect_msg
                        )
                    )
                )
                // The about text uses the shorter constructor with only a title and body, without
                // id or icon.
                this.add(
                    AboutItem(
                        AppTracker.getString(this@AboutActivity, R.string.about_label),
                        getString(R.string.about_text)
                    )
                )
            }

        with(getAdapter()) {
            this@AboutActivity.items.forEach {
                (items as ArrayList<AboutItem?>).add(it)
                notifyDataSetChanged()
            }
        }

        recycler.adapter = getAdapter()
        // Row taps go to AboutClickListener, which receives this activity.
        getAdapter().listener = AboutClickListener(this)

        animatedAdView.value.setOnClickListener(
            ActivityClickListener(
                this,
                1

            )
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The ad item is created with id 0, and the lookup just below must use that same id to
        // attach the view. Visibility follows AdConfig.adFlagVisible.
        menu.add(
            Menu.NONE,
            0,
            Menu.NONE,
            getString(R.string.ad_flag)
        ).setIcon(R.drawable.ic_ads)
            .setVisible(AdConfig.adFlagVisible)
            .setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS
            )
        menu.findItem(
            0
        ).actionView = animatedAdView.value

        return true
    }

    /**
     * Only ordinals are used, as row ids, so constant order matters.
     */
    enum class Link {
        DEVELOPER_WEBSITE,
        OUR_WEBSITE,
        PRIVACY_POLICY
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reaching getAdManager() here creates the loader if nothing has touched it yet, then
        // destroys it.
        getAdManager().destroy()
    }

    override fun onPause() {
        super.onPause()
        // The pause and resume calls pass the activity's lifecycle on to the ad loader.
        getAdManager().onPause()
    }

    override fun onResume() {
        super.onResume()
        getAdManager().onResume()
    }

}

/*
 * Builds the settings screen: dark-mode and notification switches, a clear-cache dialog, a
 * language picker dialog, a bouncing ad icon in the toolbar menu, and a native ad slot. Every view
 * is looked up lazily with findViewById, so none may be touched before setContentView in onCreate.
 * onCreate restores the switch states from SharedPrefsStore, then attaches their listeners.
 * onClick opens the dialogs. The pause, resume and destroy callbacks are passed on to the shared
 * AdLoader. The companion exposes private views and a styled snackbar to helper classes outside
 * this activity.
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
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.easyappsofficial.inapp.view.InAppNativeAdView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.iamdeveloper.textonphoto.R
import com.garlevan.textonphoto.view.CenteredToolbar
import unnamed.ActivityRunnable
import unnamed.AdConfig
import unnamed.AdLoader
import unnamed.AlertDialogBuilder
import unnamed.LanguageRepository
import unnamed.BaseActivity
import unnamed.CacheClearDialogListener
import unnamed.ClickHandler
import unnamed.ColorUtils
import unnamed.DarkModeListener
import unnamed.DeferredAction
import unnamed.FontUtils
import unnamed.LanguageSelectListener
import unnamed.PushNotificationListener
import unnamed.SettingsAdCallback
import unnamed.SettingsCallback
import unnamed.SharedPrefsStore
import unnamed.SingleChoiceAdapter

class SettingsActivity : BaseActivity(), View.OnClickListener {

    private val toolbar: CenteredToolbar by lazy {
        findViewById<CenteredToolbar>(R.id.toolbar)
    }
    /**
     * Inflated with no parent rather than found in the content layout, so it exists apart from
     * activity_settings and can be set as the menu item's action view.
     */
    private val animatedAdView: ImageView by lazy {
        this.let {
            (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.animated_ad_view,
                null
            )
        } as ImageView
    }
    private val snackView: LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.snack_view)
    }

    override fun onBackNavigated() {
        // Passes true and a SettingsCallback bound to this activity to the loader's interstitial
        // call, instead of running the base back handling here.
        this@SettingsActivity.loadAdLoader().showInterstitial(
            this@SettingsActivity,
            true, SettingsCallback(
                this@SettingsActivity
            )
        )
    }

    private val clearCacheLayout: LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.layout_clear_cache)
    }

    private val changeLanguageLayout: LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.layout_change_language)
    }

    private val darkModeSwitch: SwitchCompat by lazy {
        findViewById<SwitchCompat>(R.id.switch_dark_mode)
    }
    private val pushNotificationSwitch: SwitchCompat by lazy {
        findViewById<SwitchCompat>(R.id.switch_push_notification)
    }
    /**
     * Unlike the delegated properties above, this holds the Lazy object itself, so callers read it
     * through .value; the first read runs the lookup.
     */
    val languageTextView = lazy {
        findViewById<TextView>(R.id.language_text)
    }

    /**
     * One adapter instance is reused by every language dialog opened in this activity, so its
     * selectedIndex and listener carry over between dialogs.
     */
    val languageSelection = lazy {
        SingleChoiceAdapter(
            this@SettingsActivity,
            LanguageRepository.getLanguages(this@SettingsActivity)
        )
    }
    private val loadingIndicatorView: View by lazy {
        findViewById<View>(R.id.loading_indicator_view)
    }

    fun loadAdLoader() = adLoader
    val nativeAdView = lazy {
        findViewById<InAppNativeAdView>(R.id.native_ad_view)
    }
    /**
     * fallbackContainer and adView both resolve to inapp_native_view, while contentView resolves
     * to the separate native_ad_view.
     */
    val fallbackContainer = lazy { inAppNativeView }
    fun bannerContainer() = bannerAdView
    val fallbackView = lazy { loadingIndicatorView }
    val adView get() = inAppNativeView
    val contentView get() = nativeAdView.value

    private val bannerAdView: FrameLayout by lazy {
        findViewById<FrameLayout>(R.id.banner_ad_view)
    }
    private val inAppNativeView: InAppNativeAdView by lazy {
        findViewById<InAppNativeAdView>(R.id.inapp_native_view)
    }

    private val adLoader: AdLoader by lazy {
        AdLoader.getInstance(this@SettingsActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContentView so the entering slide animation applies to this activity's
        // first frame.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out)
        setContentView(R.layout.activity_settings)
        val viewTree = this.window.decorView
        // Applied to the whole decor view tree, so it covers the toolbar and every child of
        // activity_settings present at this point.
        FontUtils.applyFont(this, viewTree, R.font.coconnext_arabic_light)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_return_arrow)
        // The switches also get this click listener, but onClick has no branch for them, so clicks
        // on them do nothing there; their changes are handled by the checked-change listeners.
        darkModeSwitch.setOnClickListener(this)
        pushNotificationSwitch.setOnClickListener(this)
        clearCacheLayout.setOnClickListener(this)
        changeLanguageLayout.setOnClickListener(this)
        animatedAdView.setOnClickListener(this)
        // Animation errors are printed and ignored so the screen still opens; the bounce lasts 700
        // ms and repeats without end.
        try {
            YoYo.with(Techniques.Bounce)
                .duration(700)
                .repeat(YoYo.INFINITE)
                .playOn(animatedAdView)
        } catch (th: Throwable) {
            th.printStackTrace()
        }

        // Stored states are set before the listeners are attached, so restoring them does not fire
        // PushNotificationListener or DarkModeListener. Both keys default to false.
        pushNotificationSwitch.isChecked = SharedPrefsStore.getBoolean(
            "KEY_NOTIFICATIONS",
            false
        )
        pushNotificationSwitch.setOnCheckedChangeListener(PushNotificationListener())
        darkModeSwitch.isChecked = SharedPrefsStore.getBoolean(
            "KEY_THEME_DARK_MODE",
            false
        )
        darkModeSwitch.setOnCheckedChangeListener(DarkModeListener())
        // Reading languageSelection.value here builds the adapter, and its current selectedIndex
        // picks the label shown on the settings row.
        languageTextView.value.text = languageSelection.value.getItem(languageSelection.value.selectedIndex).toString()

        // This DeferredAction is handed to SettingsAdCallback together with the activity when the
        // native ad is requested.
        val settingsDeferredCloseAction = DeferredAction(this@SettingsActivity, 2)
        AdLoader.loadNativeAd(
            this@SettingsActivity.loadAdLoader(), this@SettingsActivity,
            nativeAdView.value,
            SettingsAdCallback(this@SettingsActivity, settingsDeferredCloseAction)
        )
    }

    override fun onClick(view: View?) {
        // Views are matched by equality against the lazy properties, so reading a property here
        // can trigger its first lookup; a view that matches no branch is ignored.
        when (view) {
            clearCacheLayout -> {
                val dialogBuilder = AlertDialogBuilder(this)
                dialogBuilder.positiveText = (
                    this@SettingsActivity.getString(R.string.ok_label).toString()
                )
                dialogBuilder.negativeText = (
                    this@SettingsActivity.getString(R.string.no_label).toString()
                )
                dialogBuilder.setTitle(this@SettingsActivity.getString(R.string.clear_cache_label))
                dialogBuilder.messageText = (
                    this@SettingsActivity.getString(R.string.clear_cache_msg).toString()
                )
                dialogBuilder.cancelable = (true)
                // The builder itself is given to the listener, so the listener can reach the
                // dialog it belongs to.
                dialogBuilder.callbacks = (
                    CacheClearDialogListener(
                        this@SettingsActivity,
                        dialogBuilder
                    )
                )
                dialogBuilder.create()
                dialogBuilder.show()
            }
            changeLanguageLayout -> {
                val dialogBuilder = AlertDialogBuilder(this)
                dialogBuilder.setTitle(
                    this@SettingsActivity.getString(R.string.language_label).toString()
                )
                val customLayout = RelativeLayout(this)
                // The padding is in raw pixels, so 5 stays 5 px on every screen density, while the
                // top margin below scales with the _5sdp dimension.
                customLayout.setPadding(5, 0, 5, 0)
                customLayout.layoutParams =
                    RelativeLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                val itemsView = ListView(this)
                itemsView.dividerHeight = 2
                val params =
                    RelativeLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                params.topMargin = this@SettingsActivity.resources.getDimensionPixelSize(R.dimen._5sdp)
                itemsView.layoutParams = params
                itemsView.adapter = languageSelection.value
                // Scrolls to the stored index, defaulting to 0, the first language; it does not
                // mark the row as chosen.
                itemsView.setSelection(
                    SharedPrefsStore.getInt(
                        "KEY_APP_LANGUAGE_SELECTED",
                        0
                    )
                )
                // Replaces any listener left by an earlier dialog, because the adapter is shared.
                languageSelection.value.listener = (
                    LanguageSelectListener(this, dialogBuilder)
                )
                customLayout.addView(itemsView)
                dialogBuilder.customView = (customLayout)
                dialogBuilder.cancelable = (true)
                dialogBuilder.create()
                dialogBuilder.show()
            }
            animatedAdView -> {
                FontUtils.animateClick(view, this@SettingsActivity)
                // Runs ActivityRunnable with code 1 on the main looper 1000 ms after the click,
                // leaving time for the click animation.
                handler.postDelayed(ActivityRunnable(this@SettingsActivity, 1), 1000L)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The item is added with id Menu.NONE (0); findItem below looks it up by that same id.
        // Visibility follows AdConfig.showAds() each time the menu is built.
        menu.add(
            Menu.NONE, Menu.NONE, Menu.NONE, this@SettingsActivity.getString(R.string.ad_flag)
        ).setIcon(R.drawable.ic_ads).setVisible(AdConfig.showAds())
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        menu.findItem(Menu.NONE).actionView = animatedAdView
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        this@SettingsActivity.loadAdLoader().destroy()
    }

    override fun onPause() {
        super.onPause()
        this@SettingsActivity.loadAdLoader().onPause()
    }

    override fun onResume() {
        super.onResume()
        this@SettingsActivity.loadAdLoader().onResume()
    }

    companion object {
        /**
         * Lives in the companion, so all SettingsActivity instances share it and it posts to the
         * main thread.
         */
        val handler: Handler = Handler(Looper.getMainLooper())

        @JvmStatic
        fun loadingIndicatorOf(activity: SettingsActivity): View {
            return activity.loadingIndicatorView
        }

        /**
         * messageRes is the message string resource. actionLabelRes is the action label resource, or
         * -1 for a snackbar with no action button.
         */
        @JvmStatic
        fun showSnackbar(activity: SettingsActivity, actionLabelRes: Int, messageRes: Int) {
            val snack = Snackbar.make(activity.window.decorView, activity.resources.getString(
                messageRes),
                Snackbar.LENGTH_LONG)
            val color =
                ColorUtils.getColor(
                    activity,
                    R.color.colorWhite
                )
            val view = (snack.view as Snackbar.SnackbarLayout)
            view.setBackgroundColor(
                color
            )
            // -1 is the only value that skips the action button; any other value must be a valid
            // string resource id, or getString fails.
            if (actionLabelRes != -1) {
                snack.setAction(
                    activity.getString(actionLabelRes),
                    ClickHandler(activity, 1)
                )
                val color2 =
                    ColorUtils.getColor(
                        activity, R.color.colorPrimary
                    )
                // Depends on the material Snackbar layout placing SnackbarContentLayout as the
                // first child, which holds the action button.
                val layout =
                    view.getChildAt(0) as SnackbarContentLayout
                layout.actionView.setTextColor(color2)
            }
            val tvTitle: TextView =
                view.findViewById(R.id.snackbar_text)
            // TextView.textSize is set in scaled pixels, so this is 15 sp.
            tvTitle.textSize = 15f
            tvTitle.setTextColor(
                ColorUtils.getColor(
                    activity,
                    R.color.colorBlackLight
                )
            )
            // The snackbar view is added to snack_view before show, and the font is applied after
            // that, so it reaches the message and action text.
            activity.snackView.addView(view)
            FontUtils.applyFont(
                activity, view, R.font.coconnext_arabic_light
            )
            snack.show()
        }
    }
}

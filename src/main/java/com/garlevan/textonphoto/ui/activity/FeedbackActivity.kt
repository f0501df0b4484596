/*
 * Runs the feedback screen: it sets up a toolbar, a looping bouncing ad icon shown in the options
 * menu, and a submit button whose state setSubmitEnabled switches. The subject, description and
 * log inputs are exposed as Lazy holders, and clicks on the button go to
 * FeedbackSendClickListener, built on this activity. adManager follows the lifecycle through
 * onResume, onPause and onDestroy. Back navigation goes through its interstitial call with a
 * FeedbackCloser instead of closing the screen directly.
 */
package com.garlevan.textonphoto.ui.activity

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.iamdeveloper.textonphoto.R
import com.garlevan.textonphoto.view.CenteredToolbar
import com.garlevan.textonphoto.view.TappableButton
import unnamed.AdLoader
import unnamed.AdConfig
import unnamed.BaseActivity
import unnamed.ContextResources
import unnamed.FeedbackClickListener
import unnamed.FeedbackCloser
import unnamed.FeedbackSendClickListener
import unnamed.SystemUiUtils
import unnamed.FontUtils

class FeedbackActivity : BaseActivity() {

    companion object {
        val mainHandler = Handler(Looper.getMainLooper())
    }

    private val toolbar by lazy { findViewById<CenteredToolbar>(R.id.toolbar) }
    /**
     * Inflated with no parent so it can later become a menu item's action view; being lazy, it is
     * first built when onCreate starts the bounce on it, before the menu exists.
     */
    private val animatedAdView by lazy {
        val inflater: LayoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.animated_ad_view, null) as ImageView
    }
    private var bounceAnimation: YoYo.YoYoString? = null
    /**
     * Declared with = lazy rather than by lazy, so the type is Lazy<EditText> and callers must
     * read .value to get the view.
     */
    val subjectInput = lazy { findViewById<EditText>(R.id.issue_subject) }
    val descriptionInput = lazy { findViewById<EditText>(R.id.issue_description) }
    val logCheckBox = lazy { findViewById<CheckBox>(R.id.log_checked) }
    val submitButton by lazy { findViewById<TappableButton>(R.id.submit_button) }
    private val bannerAdView by lazy { findViewById<FrameLayout>(R.id.banner_ad_view) }
    val adManager by lazy {
        AdLoader.create(this)
    }

    override fun onBackNavigated() {
        adManager.showInterstitial(this, true, FeedbackCloser(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)


        setContentView(R.layout.activity_feedback)

        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            SystemUiUtils.configureDecorView(window.decorView)
        }
        FontUtils.applyFont(this, window.decorView,
            R.font.coconnext_arabic_light
        )
        // repeat(-1) makes the bounce loop until the screen is destroyed. Animation errors are
        // only logged, so the screen still opens without it.
        try {
            bounceAnimation = YoYo.with(Techniques.Bounce)
                .duration(700)
                .repeat(-1)
                .playOn(animatedAdView)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(
            ContextResources.DrawableAccess.getDrawable(this,
                R.drawable.ic_return_arrow
            )
        )
        supportActionBar?.setTitle(
            getString(R.string.feedback_label)
        )

        animatedAdView.setOnClickListener(FeedbackClickListener(this))

        // Starts in the ready state: full opacity, FeedbackSendClickListener attached and progress
        // hidden.
        setSubmitEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        // Added with id Menu.NONE, the same id findItem looks up below to attach the animated
        // icon; visibility follows AdConfig.showAds().
        val adMenuItem = menu.add(Menu.NONE, Menu.NONE, Menu.NONE, getString(R.string.ad_flag))
        adMenuItem.setIcon(R.drawable.ic_ads).isVisible = AdConfig.showAds()

        adMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        menu.findItem(Menu.NONE).actionView = animatedAdView
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // The bounce repeats without end, so it is stopped here; the safe call skips this when the
        // animation failed to start.
        bounceAnimation?.stop()
        adManager.destroy()
    }

    override fun onPause() {
        super.onPause()
        adManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        adManager.onResume()
    }

    /**
     * false dims the button to 0.4, removes its click listener so taps do nothing, and shows its
     * progress bar; true undoes all three.
     */
    fun setSubmitEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            submitButton.alpha = 1.0f
            submitButton.setOnClickListener(FeedbackSendClickListener(this))
            submitButton.hideProgress()
        } else {
            submitButton.alpha = 0.4f
            submitButton.setOnClickListener(null)
            submitButton.progressBar?.visibility = View.VISIBLE
        }
    }

}

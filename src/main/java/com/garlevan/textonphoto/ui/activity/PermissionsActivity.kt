/*
 * Asks for storage access before the app goes on: the allow and deny buttons get their listeners,
 * the rationale text names the app, and the terms and privacy labels become links. The system
 * result reaches onRequestPermissionsResult, which forwards it to permissionCallback. A denial
 * shows a short alert and lets the user tap allow again. A grant switches the screen to a success
 * state and plays a check animation that reports to resultCallback. A banner ad follows the
 * screen's lifecycle through adManager.
 */
package com.garlevan.textonphoto.ui.activity

import android.graphics.Color
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.style.ClickableSpan
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.iamdeveloper.textonphoto.R
import com.garlevan.textonphoto.view.TappableButton
import unnamed.AdLoader
import unnamed.AppMessage
import unnamed.ColorUtils
import unnamed.AllowAccessClickListener
import unnamed.AnimationRunner
import unnamed.ScaleAnimator
import unnamed.BaseActivity
import unnamed.ContextResources
import unnamed.DenyAccessClickListener
import unnamed.FontUtils
import unnamed.ActivityRunnable
import unnamed.PermissionRequest
import unnamed.PermissionsViewToggler
import unnamed.PrivacyPolicyLinkSpan
import unnamed.TermsLinkSpan

class PermissionsActivity : BaseActivity() {

    companion object {
        val mainHandler = Handler(Looper.getMainLooper())
    }

    val acceptTextView by lazy { findViewById<TextView>(R.id.checkBoxAcceptText) }
    private val permissionLabelText by lazy { findViewById<TextView>(R.id.permission_label_text) }
    private val permissionBodyText by lazy { findViewById<TextView>(R.id.permission_body_text) }
    val allowAccessButton by lazy { findViewById<TappableButton>(R.id.allow_access_button) }
    private val denyAccessButton by lazy { findViewById<TappableButton>(R.id.deny_access_button) }
    private val alertParent by lazy { findViewById<LinearLayout>(R.id.alert_parent) }
    private val permissionLogo by lazy { findViewById<ImageView>(R.id.permission_logo) }
    private val bannerAdView by lazy { findViewById<FrameLayout>(R.id.banner_ad_view) }
    private val adManager by lazy {
        val adLoader = AdLoader.create(this)
        adLoader.initialize()
        AdLoader.preload(adLoader)
        adLoader
    }
    /**
     * Built while the activity is constructed; resultCallback, declared further down, is only read
     * once a grant arrives, by which time every property is set.
     */
    val permissionCallback = object : PermissionRequest(this@PermissionsActivity, resultLauncher) {
        override fun onPermissionDenied() {
            // Shown for 3000 ms inside alertParent; the allow button's progress is hidden and the
            // button enabled again so the user can retry.
            val alert = AppMessage(this@PermissionsActivity)
            alert.duration = 3000
            alert.container = alertParent
            alert.message = getString(R.string.permission_access_msg)
            alert.show()
            allowAccessButton.hideProgress()
            allowAccessButton.setEnableButton(true)
        }

        override fun onPermissionGranted() {
            permissionLabelText.text = getString(R.string.alert_title_success_label)
            permissionLabelText.setTextColor(
                ColorUtils.getColor(this@PermissionsActivity, R.color.colorGreen)
            )
            permissionBodyText.text = getString(R.string.storage_permission_granted_msg)
            allowAccessButton.hideProgress()
            // Both buttons are disabled, so neither listener can be triggered again from the
            // success state.
            allowAccessButton.setEnableButton(false)
            denyAccessButton.setEnableButton(false)
            permissionLogo.setImageResource(R.drawable.animated_check)
            // The cast needs animated_check to be an animated drawable; the runner starts it and
            // posts its endRunnable on mainHandler after 1000 ms.
            val animatable = permissionLogo.drawable as Animatable
            val checkAnimation = AnimationRunner(animatable, mainHandler, resultCallback)
            checkAnimation.animatable?.start()
            checkAnimation.handler.postDelayed(checkAnimation.endRunnable, 1000)
            permissionLogo.background =
                ContextResources.DrawableAccess.getDrawable(
                    this@PermissionsActivity,
                    R.drawable.ic_check_circle_50dp
                )
            // With a null animatable the safe-call start is skipped, so this runner only posts its
            // endRunnable after 1000 ms.
            val backgroundAnimation = AnimationRunner(null, mainHandler, resultCallback)
            backgroundAnimation.animatable?.start()
            backgroundAnimation.handler.postDelayed(backgroundAnimation.endRunnable, 1000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out)

        setContentView(R.layout.activity_permissions)

        FontUtils.applyFont(this, window.decorView,
            R.font.coconnext_arabic_light
        )

        allowAccessButton.setOnClickListener(AllowAccessClickListener(this, 1))
        denyAccessButton.setOnClickListener(DenyAccessClickListener(this, 0))

        val termsOfUseLabel = getString(R.string.terms_label)
        val privacyPolicyLabel = getString(R.string.privacy_policy_label)

        // The rationale string's format placeholder is filled with the app title.
        permissionBodyText.text = getString(R.string.permission_storage_rationale_msg).format(
            getString(R.string.app_title)
        )

        acceptTextView.setLinkTextColor(Color.WHITE)
        // The label and span arrays are in the same order, terms first and privacy policy second.
        FontUtils.applySpans(
            acceptTextView,
            arrayOf(termsOfUseLabel, privacyPolicyLabel),
            arrayOf<ClickableSpan>(
                TermsLinkSpan(this, termsOfUseLabel),
                PrivacyPolicyLinkSpan(
                    this,
                    privacyPolicyLabel
                )
            )
        )

        adManager.loadBanner(bannerView, PermissionsViewToggler(this))
        ScaleAnimator.RandomAnimationPlayer.playRandomAnimation(bannerView)
    }

    override fun onBackNavigated() {
        // finishAffinity closes this screen and the activities below it in the same task, so back
        // does not return to a previous screen.
        finishAffinity()
    }

    override fun onDestroy() {
        super.onDestroy()
        adManager.destroy()
    }

    override fun onPause() {
        super.onPause()
        adManager.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Passes the system result on to permissionCallback after the base class has seen it.
        permissionCallback.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        adManager.onResume()
    }

    private val resultCallback = object : AnimationRunner.AnimationEndCallback {
        override fun onAnimationEnd() {
            // Posts ActivityRunnable for this screen one second after an animation reports its
            // end, on the shared main-thread handler.
            mainHandler.postDelayed(ActivityRunnable(this@PermissionsActivity, 0), 1000)
        }
    }

    /**
     * Public read access to the private banner container, used by loadBanner here and open to code
     * handed this activity.
     */
    val bannerView get() = this.bannerAdView

    /** What launched screens for this one: released once the next screen starts. */
    fun getLaunchHelper() = resultLauncher
}

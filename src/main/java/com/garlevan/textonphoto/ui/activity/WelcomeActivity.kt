package com.garlevan.textonphoto.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.garlevan.textonphoto.view.TappableButton
import com.iamdeveloper.textonphoto.R
import unnamed.AgreementSpan
import unnamed.BaseActivity
import unnamed.FontUtils
import unnamed.ViewClickListener

/**
 * The first screen of a first launch: the agreement, with its privacy-policy link, and the start
 * button that records the agreement and goes on.
 */
class WelcomeActivity : BaseActivity() {

    companion object {
        @JvmField
        val mainHandler = Handler(Looper.getMainLooper())
    }

    val startButton = lazy { findViewById<TappableButton>(R.id.start_button) }

    fun loadingView(): View = findViewById(R.id.loading_view)

    fun getPolicyTextView(): TextView = findViewById(R.id.policy_text)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        FontUtils.applyFont(this, window.decorView, R.font.coconnext_arabic_light)
        val policyLabel = getString(R.string.privacy_policy_label)
        // The label is put into the message and then found again for the span, so both must use
        // the same string.
        getPolicyTextView().text = getString(R.string.dialog_agreement_msg, policyLabel)
        // Texts and spans are paired by index, so the two arrays must stay the same length and
        // order.
        FontUtils.applySpans(getPolicyTextView(), arrayOf(policyLabel), arrayOf(AgreementSpan(this, policyLabel)))
        startButton.value.setOnClickListener(ViewClickListener(this, 3))
    }

    /** Back leaves the app, as on the permissions screen. */
    override fun onBackNavigated() {
        // finishAffinity closes every activity of the task, so back leaves the app.
        finishAffinity()
    }
}

/*
 * Shows the app languages from LanguageRepository in a vertical RecyclerView and reads the saved
 * language into selectedLanguage for listeners to use. Item taps go to LanguageSelectedListener
 * and the set button goes to SetLanguageClickListener, both built on this activity. A banner ad is
 * loaded into the bottom container and follows the screen's lifecycle.
 */
package com.garlevan.textonphoto.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.iamdeveloper.textonphoto.R
import com.garlevan.textonphoto.view.TappableButton
import unnamed.AdLoader
import unnamed.SharedPrefsStore
import unnamed.ScaleAnimator
import unnamed.BaseActivity
import unnamed.LanguageAdapter
import unnamed.LanguageRepository
import unnamed.LanguageSelectedListener
import unnamed.LanguagesCallbacks
import unnamed.SetLanguageClickListener
import unnamed.FontUtils

class LanguagesActivity : BaseActivity() {

    companion object {
        val mainHandler = Handler(Looper.getMainLooper())
    }

    var selectedLanguage: String? = null

    private val setLanguageButton by lazy { findViewById<TappableButton>(R.id.set_language_button) }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_view) }
    private val bannerAdView by lazy { findViewById<FrameLayout>(R.id.banner_ad_view) }
    private val languageAdapter by lazy {
        LanguageAdapter(LanguageRepository.getLanguages(this))
    }
    /**
     * Created, initialized and preloaded on first use, which is the loadBanner call in onCreate.
     */
    private val adManager by lazy {
        val adLoader = AdLoader.create(this)
        adLoader.initialize()
        AdLoader.preload(adLoader)
        adLoader
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_languages)

        FontUtils.applyFont(this, window.decorView,
            R.font.coconnext_arabic_light
        )
        // SharedPrefsStore.context must be set before this screen opens, or !! throws; the file
        // name is SharedPrefsStore's canonical class name, and a missing key gives en.
        val sharedPreferences = SharedPrefsStore.context!!.getSharedPreferences(SharedPrefsStore::class.java.canonicalName, MODE_PRIVATE)
        selectedLanguage = sharedPreferences.getString("KEY_APP_LANGUAGE", "en")
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.adapter = languageAdapter
        languageAdapter.setOnItemSelectListener(LanguageSelectedListener(this))
        setLanguageButton.setOnClickListener(SetLanguageClickListener(this, 1))

        adManager.loadBanner(bannerView, LanguagesCallbacks(this))
        ScaleAnimator.RandomAnimationPlayer.playRandomAnimation(bannerView)
    }

    /**
     * Closes only this screen, with no interstitial step.
     */
    override fun onBackNavigated() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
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
     * Public read access to the private banner container for code handed this activity.
     */
    val bannerView get() = bannerAdView
}

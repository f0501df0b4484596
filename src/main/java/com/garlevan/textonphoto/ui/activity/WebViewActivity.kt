package com.garlevan.textonphoto.ui.activity

import android.os.Bundle
import com.garlevan.textonphoto.view.AdvancedWebView
import com.garlevan.textonphoto.view.CenteredToolbar
import com.iamdeveloper.textonphoto.R
import retrofit2.Retrofit
import unnamed.AdLoader
import unnamed.AppConstants
import unnamed.BaseActivity
import unnamed.FontUtils
import unnamed.RunnableTask
import unnamed.WebPageCallback
import unnamed.WebPageService

/**
 * Shows one of the maker's pages: the title and the page's path come in "fast_web_view_title" and
 * "fast_web_view_url". The page is fetched from the pages service on the app's domain; when it can't
 * be (the domain is one of the hidden strings), the view loads the address itself.
 */
class WebViewActivity : BaseActivity() {

    val adManager = lazy { AdLoader.create(this) }

    fun getWebView(): AdvancedWebView = findViewById(R.id.web_view)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out)
        setContentView(R.layout.activity_web_view)
        FontUtils.applyFont(this, window.decorView, R.font.coconnext_arabic_light)
        setSupportActionBar(findViewById<CenteredToolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_return_arrow)
        title = intent.getStringExtra("fast_web_view_title")
        // The page path is resolved against the base URL below.
        val url = intent.getStringExtra("fast_web_view_url").toString()
        // Retrofit requires a base URL ending in "/". The call runs asynchronously;
        // WebPageCallback receives the path as well, so the view can load the address itself when
        // the fetch fails.
        Retrofit.Builder().baseUrl("https://${AppConstants.appDomain}/").build()
            .create(WebPageService::class.java).fetchPage(url).enqueue(WebPageCallback(this, url))
    }

    override fun onBackNavigated() {
        RunnableTask(this, 4).run()
    }
}

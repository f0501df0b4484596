package com.garlevan.textonphoto.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** The web screen's view of a page. */
class AdvancedWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs)

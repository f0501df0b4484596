/*
 * Toolbar that draws its title in its own TextView and centers that view horizontally on every
 * layout. The title text appearance is read from the style attributes once, in the constructor,
 * and setTitle is redirected to this TextView.
 */
package com.garlevan.textonphoto.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.applovin.sdk.R

/**
 * A Toolbar that keeps its title TextView horizontally centered.
 */
class CenteredToolbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.toolbarStyle
) : Toolbar(context, attrs, defStyleAttr) {
    val titleView: TextView

    init {
        titleView = TextView(context)
        val arr = context.theme
            .obtainStyledAttributes(attrs, intArrayOf(R.attr.titleTextAppearance), defStyleAttr, 0)
        var titleAppearance: Int
        try {
            // Zero means no appearance was set, so the check below skips styling.
            titleAppearance = arr.getResourceId(0, 0)
        } finally {
            arr.recycle()
        }
        if (titleAppearance > 0) {
            titleView.setTextAppearance(context, titleAppearance)
        }
        addView(titleView, LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Centers on the full toolbar width, ignoring navigation and menu items: a width of 1080
        // and a title width of 300 place the title at x 390.
        titleView.x = ((width - titleView.width) / 2).toFloat()
    }

    override fun setTitle(title: CharSequence?) {
        // The superclass is not called, so only this TextView shows the title.
        titleView.text = title
    }
}

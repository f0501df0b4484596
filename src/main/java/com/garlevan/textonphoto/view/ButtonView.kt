/*
 * Compound button: a vertical LinearLayout holding a padded icon frame above a title TextView,
 * placed inside this RelativeLayout. The constructor reads the bv_* styled attributes into private
 * fields, builds the child views, then pushes the fields through the public setters. Those setters
 * stay usable afterwards to change the icon, title text, color, size and style.
 */
package com.garlevan.textonphoto.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.iamdeveloper.textonphoto.R

class ButtonView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    private var title: String? = null
    private var titleColor: Int = 0
    private var titleSize: Float = 0f
    private var titleStyle: Int = 0

    private var icon: Drawable? = null
    private var iconSize: Int = 0
    private var iconBackground: Drawable? = null

    private var background: Drawable? = null

    private var titleView: TextView? = null
    private var iconContainer: FrameLayout? = null
    private var iconView: ImageView? = null

    companion object {

        /**
         * Values accepted by setTitleStyle and by the bv_titleStyle attribute; any other value
         * leaves the typeface unchanged.
         */
        const val TITLE_BOLD = 1
        const val TITLE_REGULAR = 2
        const val TITLE_ITALIC = 3
        const val TITLE_BOLD_ITALIC = 4

    }

    init {
        // The array must be recycled, hence the finally block. Without attrs, the fields keep
        // their zero or null initial values.
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.ButtonView)
        try {

            if (attrs != null) {

                title = typedArray.getString(R.styleable.ButtonView_bv_title)

                titleColor = typedArray.getColor(R.styleable.ButtonView_bv_titleColor, Color.WHITE)
                // The pixel dimension is divided by 3.5 and later passed to setTextSize, which
                // reads it as sp; the 64 default gives about 18.3.
                titleSize = typedArray.getDimension(R.styleable.ButtonView_bv_titleSize, 64f) / 3.5f
                titleStyle = typedArray.getInt(R.styleable.ButtonView_bv_titleStyle, TITLE_BOLD)

                icon = typedArray.getDrawable(R.styleable.ButtonView_bv_icon)

                background = typedArray.getDrawable(R.styleable.ButtonView_bv_background)
                iconBackground = typedArray.getDrawable(R.styleable.ButtonView_bv_iconBackground)

                // Pixel size used for both the icon's width and height, 120 when unset.
                iconSize = typedArray.getDimensionPixelSize(R.styleable.ButtonView_bv_iconSize, 120)



            }

        } finally {
            typedArray.recycle()
        }

        titleStyle.toString()

        val mainLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }

        // Padding and margins here and below are raw pixel counts with no density scaling.
        this.iconContainer = FrameLayout(context).apply { setPadding(15, 15, 15, 15) }
        this.iconContainer?.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

        this.iconView = ImageView(context)
        this.iconView?.layoutParams = LayoutParams(this.iconSize, this.iconSize).apply { setMargins(15, 15, 15, 15) }

        this.iconContainer?.addView(iconView)
        mainLayout.addView(this.iconContainer, 0)

        this.titleView = TextView(context)
        this.titleView?.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        mainLayout.addView(this.titleView, 1)

        mainLayout.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        this@ButtonView.addView(mainLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { setMargins(25, 25, 25, 25) })

        // Only a drawable from bv_background replaces the view's background.
        if (this@ButtonView.background != null) this@ButtonView.setBackground(this.background)

        this.iconContainer?.setBackground(this.iconBackground)

        // The setters run only after the child views exist, because each one goes through the
        // nullable child references. setTitleColor runs after setTitle, so the configured color
        // replaces the white that setTitle applies for a null title.
        this.setTitle(this.title)
        this.setIcon(this.icon)
        this.setTitleColor(this.titleColor)
        this.setTitleSize(this.titleSize)
        this.setTitleStyle(this.titleStyle)
    }

    fun setIcon(icon: Drawable?) {
        if (icon == null) {
            // A null icon falls back to the camera drawable.
            this.iconView?.setImageResource(R.drawable.ic_camera)
        } else {
            this.iconView?.setImageDrawable(icon)
        }
    }

    fun setIconSize(size: Float) {
        val iconSize = size.toInt()
        // Replaces the layout params, so the 15 px margins set in the constructor are not kept.
        this.iconView?.layoutParams = LayoutParams(iconSize, iconSize)
    }

    fun setTitle(title: String?) {
        if (title == null) {
            // Placeholder text shown when no title is given.
            this.titleView?.text = "Example Title"
            this.titleView?.setTextColor(Color.WHITE)
        } else {
            this.titleView?.text = title
        }
    }

    fun setTitleColor(color: Int) {
        this.titleView?.setTextColor(color)
    }

    fun setTitleSize(size: Float) {
        this.titleView?.setTextSize(size)
    }

    fun setTitleStyle(titleStyle: Int) {
        if (this.titleView != null) {
            when (titleStyle) {
                TITLE_BOLD -> this.titleView?.setTypeface(null, Typeface.BOLD)
                TITLE_REGULAR -> this.titleView?.setTypeface(null, Typeface.NORMAL)
                TITLE_ITALIC -> this.titleView?.setTypeface(null, Typeface.ITALIC)
                TITLE_BOLD_ITALIC -> this.titleView?.setTypeface(null, Typeface.BOLD_ITALIC)
            }
        }
    }

    fun setIcon(icon: Int) {
        this.iconView?.setImageResource(icon)
    }

}

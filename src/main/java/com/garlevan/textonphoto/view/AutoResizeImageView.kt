package com.garlevan.textonphoto.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The preview's image: scaled to fit the space it is given, keeping its proportions. */
class AutoResizeImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    init {
        scaleType = ScaleType.FIT_CENTER
        // adjustViewBounds lets the view's size follow the image's proportions.
        adjustViewBounds = true
    }
}

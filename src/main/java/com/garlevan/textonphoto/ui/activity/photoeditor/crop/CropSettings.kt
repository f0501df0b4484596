package com.garlevan.textonphoto.ui.activity.photoeditor.crop

import android.graphics.RectF

/**
 * The crop window and its limits, in view pixels (window) and in image pixels (result); the scale
 * factors turn view pixels into image pixels.
 */
class CropSettings {
    /**
     * Window limits are in view pixels, result limits in image pixels.
     */
    @JvmField var minWindowWidth = 40f
    @JvmField var minWindowHeight = 40f
    @JvmField var maxWindowWidth = Float.MAX_VALUE
    @JvmField var maxWindowHeight = Float.MAX_VALUE
    @JvmField var minResultWidth = 40f
    @JvmField var minResultHeight = 40f
    @JvmField var maxResultWidth = Float.MAX_VALUE
    @JvmField var maxResultHeight = Float.MAX_VALUE
    @JvmField var scaleFactorWidth = 1f
    @JvmField var scaleFactorHeight = 1f

    private val rect = RectF()

    /**
     * The same RectF is returned every time; callers change the window by editing it in place.
     */
    fun getRect(): RectF = rect
}

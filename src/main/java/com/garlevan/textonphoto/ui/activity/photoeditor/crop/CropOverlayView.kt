/*
 * Draws the crop window over the image and lets touches move or resize it. setImageBounds records
 * where the image sits and resets the window to cover all of it. The window itself is the RectF
 * inside settings, which CropImageActivity reads when it crops. A touch down picks a handle by how
 * close it is to the window's sides. Each move then either shifts the whole window within bounds
 * or hands the touched sides to CropHandle's adjust methods. Lifting the finger or a cancel drops
 * the handle.
 */
package com.garlevan.textonphoto.ui.activity.photoeditor.crop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import unnamed.CropHandle
import kotlin.math.abs

/**
 * The crop window over the image: its corners and edges are dragged to resize it (CropHandle's
 * rules keep it inside the image and within its limits), its middle to move it.
 */
class CropOverlayView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    val settings = CropSettings()

    /** Where the image is shown, in this view's pixels. */
    val bounds = RectF()
    private var handle: CropHandle? = null
    /**
     * This is 24 dp in pixels: a touch closer than this to a side grabs it, and half of it is
     * passed to CropHandle as the snap distance.
     */
    private val touchRadius = 24 * resources.displayMetrics.density
    private val frame = Paint().apply { color = Color.WHITE; style = Paint.Style.STROKE; strokeWidth = 4f }
    /**
     * A semi-transparent black is painted over the image outside the window.
     */
    private val shade = Paint().apply { color = 0x88000000.toInt() }

    fun setImageBounds(imageBounds: RectF) {
        bounds.set(imageBounds)
        settings.getRect().set(imageBounds)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val rect = settings.getRect()
        // Four bands shade the area outside the window. Two full-width strips go above and below
        // it, and two side strips are only as tall as the window, so no area is shaded twice.
        canvas.drawRect(bounds.left, bounds.top, bounds.right, rect.top, shade)
        canvas.drawRect(bounds.left, rect.bottom, bounds.right, bounds.bottom, shade)
        canvas.drawRect(bounds.left, rect.top, rect.left, rect.bottom, shade)
        canvas.drawRect(rect.right, rect.top, bounds.right, rect.bottom, shade)
        canvas.drawRect(rect, frame)
    }

    /** The handle under the touch: 1-4 corners, 5-8 edges (left, top, right, bottom), 9 the middle, 0 none. */
    private fun handleType(x: Float, y: Float): Int {
        val r = settings.getRect()
        val left = abs(x - r.left) < touchRadius
        val right = abs(x - r.right) < touchRadius
        val top = abs(y - r.top) < touchRadius
        val bottom = abs(y - r.bottom) < touchRadius
        // Corners are tested before edges. With a 48 px radius, a touch 10 px from the left side
        // and 30 px from the top side grabs corner 1, not edge 5.
        return when {
            left && top -> 1
            right && top -> 2
            left && bottom -> 3
            right && bottom -> 4
            left -> 5
            top -> 6
            right -> 7
            bottom -> 8
            r.contains(x, y) -> 9
            else -> 0
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val type = handleType(event.x, event.y)
                // A touch outside every handle takes no handle, so the moves that follow are
                // ignored until the next touch down.
                handle = if (type == 0) null else CropHandle(type, settings, event.x, event.y)
            }
            // The handle's touchOffset is added to the finger position before the window is moved.
            MotionEvent.ACTION_MOVE -> handle?.let { moveTo(it, event.x + it.touchOffset.x, event.y + it.touchOffset.y) }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> handle = null
        }
        // Returning true for every event keeps this view receiving the rest of the gesture.
        return true
    }

    private fun moveTo(handle: CropHandle, x: Float, y: Float) {
        val rect = settings.getRect()
        val snap = touchRadius / 2
        when (handle.type) {
            9 -> {
                // The shift is clamped so the window stays inside bounds. For example, with 30 px
                // free on the left, a 100 px pull to the left moves the window only 30 px.
                val dx = (x - rect.centerX()).coerceIn(bounds.left - rect.left, bounds.right - rect.right)
                val dy = (y - rect.centerY()).coerceIn(bounds.top - rect.top, bounds.bottom - rect.bottom)
                rect.offset(dx, dy)
            }
            else -> {
                // The type sets decide which sides follow the finger: a corner moves two sides and
                // an edge moves one. Corner 1, for example, moves the left and top sides.
                if (handle.type in intArrayOf(1, 3, 5)) handle.adjustLeft(rect, x, bounds, snap, 0f, false, false)
                if (handle.type in intArrayOf(2, 4, 7)) handle.adjustRight(rect, x, bounds, width, snap, 0f, false, false)
                if (handle.type in intArrayOf(1, 2, 6)) handle.adjustTop(rect, y, bounds, snap, 0f, false, false)
                if (handle.type in intArrayOf(3, 4, 8)) handle.adjustBottom(rect, y, bounds, height, snap, 0f, false, false)
            }
        }
        invalidate()
    }
}

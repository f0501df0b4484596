/*
 * Each sticker keeps its own edit flag and reports touches to a Listener; the editor decides,
 * through setInEdit, which sticker is framed. A down on the delete square (only while in edit)
 * reports deletion. Any other down records the raw position, reports selection and raising, and
 * brings the view to the front. Each move then shifts the translation by the raw delta.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/** What the editor is editing at the moment (a sticker): it can be told to stop. */
interface EditController {
    val isInEdit: Boolean
    fun setInEdit(inEdit: Boolean)
}

/**
 * A sticker placed on the image: a tap selects it (framed, with the delete corner), dragging moves
 * it, a tap on the delete corner removes it.
 */
@SuppressLint("ViewConstructor")
class StickerView(context: Context, bitmap: Bitmap) : AppCompatImageView(context), EditController {
    interface Listener {
        fun onStickerSelected(_StickerView: StickerView)
        fun onStickerDeleted()
        fun onStickerRaised(_StickerView: StickerView)
    }

    var listener: Listener? = null
    override var isInEdit = false
        private set
    /**
     * Side of the square delete corner in pixels, measured from the view's top left.
     */
    private val deleteSize = Dimensions.dpToPx(24)
    private val paint = Paint().apply { color = Color.WHITE; style = Paint.Style.STROKE; strokeWidth = 3f }
    private val deletePaint = Paint().apply { color = Color.RED }
    private var lastX = 0f
    private var lastY = 0f

    init {
        setImageBitmap(bitmap)
    }

    override fun setInEdit(inEdit: Boolean) {
        isInEdit = inEdit
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isInEdit) {
            // The frame is inset by 1 px, and the 3 px stroke is centred on that line.
            canvas.drawRect(1f, 1f, width - 1f, height - 1f, paint)
            canvas.drawRect(0f, 0f, deleteSize, deleteSize, deletePaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (isInEdit && event.x < deleteSize && event.y < deleteSize) {
                    listener?.onStickerDeleted()
                    return true
                }
                // Raw screen coordinates are used because event.x and event.y are relative to the
                // view, which itself moves as its translation changes.
                lastX = event.rawX
                lastY = event.rawY
                listener?.onStickerSelected(this)
                listener?.onStickerRaised(this)
                bringToFront()
            }
            MotionEvent.ACTION_MOVE -> {
                // Example: a finger moving from raw x 300 to 310 adds 10 px to translationX.
                translationX += event.rawX - lastX
                translationY += event.rawY - lastY
                lastX = event.rawX
                lastY = event.rawY
            }
        }
        return true
    }
}

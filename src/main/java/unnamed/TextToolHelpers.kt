package unnamed

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.BlurMaskFilter
import android.graphics.Shader
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestBuilder
import com.garlevan.textonphoto.ui.activity.photoeditor.EditImageActivity
import com.garlevan.textonphoto.view.AutoFitGridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.iamdeveloper.textonphoto.R
import kotlin.jvm.internal.Ref

/**
 * Opens one panel of the add-text sheet and closes the other four: the last panel given is
 * toggled, the first four are hidden.
 */
class PanelToggle(val first: View, val second: View, val third: View, val fourth: View, val panel: View) : Runnable {
    override fun run() {
        first.visibility = View.GONE
        second.visibility = View.GONE
        third.visibility = View.GONE
        fourth.visibility = View.GONE
        // Only a GONE panel opens; an INVISIBLE one counts as open and is closed.
        panel.visibility = if (panel.visibility == View.GONE) View.VISIBLE else View.GONE
    }
}

/** The font panel: toggled, and filled with the fonts of the "fonts" assets folder. */
class UpdateTextRunnable(
    val iconAlignLayout: RelativeLayout,
    val textSizeLayout: RelativeLayout,
    val textColorLayout: RelativeLayout,
    val patternLayout: RelativeLayout,
    val fontStyleLayout: RelativeLayout,
    val fontStylesRecycler: RecyclerView,
    val activity: EditImageActivity,
    val textRef: Ref.ObjectRef<*>
) : Runnable {
    override fun run() {
        // The font panel is the toggled one; the other four are closed.
        PanelToggle(iconAlignLayout, textSizeLayout, textColorLayout, patternLayout, fontStyleLayout).run()
        val fonts = ArrayList<TypefaceHolder>()
        // The adapter below is given this same fonts list, which the lambda fills.
        val loadFonts = FontLoadingLambda(fonts)
        FileStorage.listImageAssets(activity.application as com.garlevan.textonphoto.TextOnPhotosApp, "fonts",
            AppConstants.FileTypes.fontExtensions) { names, error -> loadFonts.invoke(names, error) }
        fontStylesRecycler.layoutManager = AutoFitGridLayoutManager(activity, 200)
        fontStylesRecycler.adapter = FontAdapter(fonts).apply {
            onItemClick = object : kotlin.jvm.functions.Function3<View, Int, TypefaceHolder, Unit> {
                override fun invoke(view: View, position: Int, font: TypefaceHolder) {
                    // A tap only changes the main text's typeface; the panel stays open.
                    activity.mMainTextView.typeface = font.typeface
                }
            }
        }
    }
}

/** The fonts, each showing the preview text in itself; a tap reports the font. */
class FontAdapter(val fonts: List<TypefaceHolder>) : RecyclerView.Adapter<FontAdapter.ViewHolder>() {
    var onItemClick: kotlin.jvm.functions.Function3<View, Int, TypefaceHolder, Unit>? = null

    class ViewHolder(val textView: android.widget.TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) =
        ViewHolder(android.widget.TextView(parent.context).apply { setPadding(16, 16, 16, 16); textSize = 18f })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every row shows the same preview text; only the typeface differs.
        holder.textView.text = holder.textView.context.getString(R.string.font_preview)
        holder.textView.typeface = fonts[position].typeface
        // The listener is set again on every bind, so a recycled row reports its current font.
        holder.textView.setOnClickListener(FontItemClickListener(this, position, fonts[position]))
    }

    override fun getItemCount() = fonts.size
}

/** The text colours; a tap reports the colour. */
class TextColorAdapter(val listener: kotlin.jvm.functions.Function3<View, Number, Int, Unit>) : RecyclerView.Adapter<TextColorAdapter.ViewHolder>() {
    private val colors = intArrayOf(
        0xFFFFFFFF.toInt(), 0xFF000000.toInt(), 0xFFF44336.toInt(), 0xFFE91E63.toInt(), 0xFF9C27B0.toInt(),
        0xFF3F51B5.toInt(), 0xFF2196F3.toInt(), 0xFF009688.toInt(), 0xFF4CAF50.toInt(), 0xFFFFEB3B.toInt(),
        0xFFFF9800.toInt(), 0xFF795548.toInt()
    )

    class ViewHolder(val swatch: View) : RecyclerView.ViewHolder(swatch)

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) =
        ViewHolder(View(parent.context).apply { layoutParams = android.view.ViewGroup.LayoutParams(80, 80) })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.swatch.setBackgroundColor(colors[position])
        // The position is read at tap time, not at bind time, so it follows moved rows.
        holder.swatch.setOnClickListener { listener.invoke(it, holder.adapterPosition, colors[holder.adapterPosition]) }
    }

    /**
     * The row count follows the length of the colour table.
     */
    override fun getItemCount() = colors.size
}

/** A pattern was tapped: the text is filled with the pattern's image. */
class PatternClickCallback(val activity: EditImageActivity?, val editText: EditText?, val textRef: Ref.ObjectRef<String>) : (View, Int, String) -> Unit {
    override fun invoke(view: View, position: Int, pattern: String) {
        // Without an activity, nothing changes.
        val editor = activity ?: return
        // An undecodable asset changes nothing; a missing one throws IOException.
        val bitmap = editor.assets.open(pattern).use { BitmapFactory.decodeStream(it) } ?: return
        // REPEAT tiles the image both ways, so text of any size is filled.
        val shader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        editor.mMainTextView.paint.shader = shader
        editor.mMainTextView.invalidate()
        // The edit box gets the same shader, so it matches the main text.
        editText?.paint?.shader = shader
        editText?.invalidate()
    }
}

/** The pattern list's images, as they load. */
internal class PatternImageTarget(private val holder: PatternsAdapter.PatternViewHolder) : LoadTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap) {
        holder.imageView.setImageBitmap(resource)
        holder.progressBar.visibility = View.GONE
    }

    override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) {
        // Progress is also hidden when the load is cleared, so it does not spin with no image
        // coming.
        holder.progressBar.visibility = View.GONE
    }
}

/** "Text": shows the text box and closes the option panels; the text tab's icon is marked. */
class TextStyleClickListener(
    val editTextCard: CardView, val textIcon: ImageView, val colorIcon: ImageView, val sizeIcon: ImageView,
    val patternIcon: ImageView, val styleIcon: ImageView, val alignIcon: ImageView,
    val alignLayout: RelativeLayout, val sizeLayout: RelativeLayout, val patternLayout: RelativeLayout, val fontStyleLayout: RelativeLayout
) : View.OnClickListener {
    override fun onClick(view: View) {
        editTextCard.visibility = View.VISIBLE
        // The colour panel is not in this list and keeps its state.
        for (panel in listOf(alignLayout, sizeLayout, patternLayout, fontStyleLayout)) panel.visibility = View.GONE
        for (icon in listOf(colorIcon, sizeIcon, patternIcon, styleIcon, alignIcon)) icon.isSelected = false
        textIcon.isSelected = true
    }
}

/** "Done" of the colour panel: the panel closes. */
class TextColorClickListener(val textColorLayout: RelativeLayout) : View.OnClickListener {
    override fun onClick(view: View) {
        textColorLayout.visibility = View.GONE
    }
}

/** The blur choice of the text: none, or one of the blur styles. */
class TextColorCheckedListener(val activity: EditImageActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val style = when (checkedId) {
            R.id.blur_normal -> BlurMaskFilter.Blur.NORMAL
            R.id.blur_solid -> BlurMaskFilter.Blur.SOLID
            R.id.blur_outer -> BlurMaskFilter.Blur.OUTER
            else -> null
        }
        if (style == null) activity.mMainTextView.paint.maskFilter = null
        else EditImageActivity.applyBlur(activity.mMainTextView, style)
        // Redrawn in both cases, because changing the paint does not trigger a redraw.
        activity.mMainTextView.invalidate()
    }
}

/** "Save text": the text, as drawn, becomes a layer on the image (selectable and movable like a sticker). */
class SaveTextBitmapListener(val activity: EditImageActivity, val textLayerBitmap: Ref.ObjectRef<Bitmap>, val dialog: BottomSheetDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        val text = activity.mMainTextView
        // At least 1 by 1, because createBitmap throws on a zero size, as happens before layout.
        val bitmap = Bitmap.createBitmap(text.width.coerceAtLeast(1), text.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        // Draws the text as shown, with its shader and blur.
        text.draw(android.graphics.Canvas(bitmap))
        textLayerBitmap.element = bitmap
        val layer = StickerView(activity, bitmap)
        layer.listener = StickerListener(activity)
        // The layer keeps the text's pixel size and is centred.
        activity.stickerContainer.addView(layer, RelativeLayout.LayoutParams(bitmap.width, bitmap.height).apply { addRule(RelativeLayout.CENTER_IN_PARENT) })
        activity.stickerViews.add(layer)
        // Selected through the listener, as if it had been tapped.
        layer.listener?.onStickerSelected(layer)
        // The sheet closes last, once the layer is in place.
        dialog.dismiss()
    }
}

/** Passes the text's touches to its gesture detector. */
class GestureTouchListener(val detector: GestureDetector) : View.OnTouchListener {
    /**
     * false when the detector did not use the touch, so other handlers still see it.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean = detector.onTouchEvent(event)
}

/** The back key closes the add-text sheet. */
class DialogKeyListener(val dialog: BottomSheetDialog) : DialogInterface.OnKeyListener {
    override fun onKey(di: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Acts only on key up; the key-down event is passed on.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            dialog.dismiss()
            return true
        }
        return false
    }
}

/** A sheet's option pressed: the sheet closes. */
class SheetClickAction(val dialog: BottomSheetDialog) : () -> Unit {
    override fun invoke() = dialog.dismiss()
}

/** Posted before the crop screen opens: frees memory for the image that it decodes. */
class CS_Subject_Stripper : Runnable {
    /**
     * Only a request; the runtime may ignore it.
     */
    override fun run() = System.gc()
}

/** One tool of the editor's menu: its id, its label and its icon. */
class ToolItem(val id: Int, val title: String, val iconRes: Int)

/*
 * Dispatches taps on the photo editor's tool menu by item id. The brightness, effect and sticker
 * tools hide the other panels and show their own. Crop hands the image file to CropImageActivity
 * and waits for a result. Rotate and flip turn the photo view using state kept in the two Ref
 * holders passed in, which outlive each call, so repeated taps continue from the last step. Text
 * builds and shows a bottom-sheet dialog whose listeners share one string holder and one bitmap
 * holder by reference, so a value stored by one listener is seen by the others.
 */
package unnamed

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.GestureDetector
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.iamdeveloper.textonphoto.R
import com.garlevan.textonphoto.ui.activity.photoeditor.EditImageActivity
import com.garlevan.textonphoto.ui.activity.photoeditor.crop.CropImageActivity
import com.garlevan.textonphoto.ui.activity.photoeditor.crop.CropImageOptions
import com.garlevan.textonphoto.view.TappableButton
import java.io.File
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Ref

/** Tool menu callback of the photo editor: receives the clicked view, its position and its item id. */
class EditMenuClickListener(
    val activity: EditImageActivity,
    val rotationState: Ref.IntRef,
    val flipState: Ref.BooleanRef,
) : Function3<View, Int, Int, Unit> {
    /**
     * Only tag, the clicked item's id, selects the branch; v and position are never read. An id
     * that matches no branch falls into the empty else and does nothing.
     */
    override fun invoke(v: View, position: Int, tag: Int) {
        when (tag) {
            R.id.crop -> {
                // Leaves the edit panel and takes the controller out of edit mode before the crop
                // screen opens; both use safe calls, so a missing panel or controller is simply
                // skipped.
                activity.getEditPanel()?.setVisibility(View.GONE)
                activity.editController?.setInEdit(false)
                // CS_Subject_Stripper runs on the activity's main handler 300 ms later, after this
                // branch has already started the crop activity.
                EditImageActivity.mainHandler.postDelayed(CS_Subject_Stripper(), 300L)
                val i = Intent()
                // Builds a file Uri from the current image path; a null imagePath throws here,
                // before any intent is started.
                val intentUri = Uri.fromFile(File(activity.imagePath!!))
                val cropOptions = CropImageOptions()
                cropOptions.activityTitle = "Crop Image"
                cropOptions.prepare()
                cropOptions.prepare()
                i.setClass(activity, CropImageActivity::class.java)
                // The source Uri and the options travel together inside one nested bundle stored
                // under CROP_IMAGE_EXTRA_BUNDLE, so the crop screen must unpack that bundle to
                // read either of them.
                val bundle = Bundle()
                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", intentUri)
                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropOptions)
                i.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
                // The cropped result comes back to the activity's onActivityResult with request
                // code 203, not to this listener.
                activity.startActivityForResult(i, 203)
            }

            // Hides the effect and sticker panels, brings back the toolbar if it was gone, then
            // shows the edit panel; unlike crop, a null edit panel throws here.
            R.id.brightness -> {
                activity.getEffectPanel().setVisibility(View.GONE)
                activity.getStickersPanel().setVisibility(View.GONE)
                if (activity.getToolbar().getVisibility() == View.GONE) {
                    activity.getToolbar().setVisibility(View.VISIBLE)
                }
                activity.getEditPanel()!!.setVisibility(View.VISIBLE)
            }

            R.id.rotate -> {
                // Closes the edit panel first; rotationState must hold 1 to 4, because any other
                // value matches no branch and leaves the photo unturned.
                activity.getEditPanel()!!.setVisibility(View.GONE)
                // cycles the photo through quarter turns
                if (rotationState.element == 1) {
                    activity.photoView.setRotation(90f)
                    rotationState.element++
                } else if (rotationState.element == 2) {
                    activity.photoView.setRotation(180f)
                    rotationState.element++
                } else if (rotationState.element == 3) {
                    activity.photoView.setRotation(270f)
                    rotationState.element++
                } else if (rotationState.element == 4) {
                    // At state 4 the view is set to 360 degrees, which looks the same as
                    // unrotated, and the state wraps to 1; four taps from state 1 therefore show
                    // 90, 180, 270 and 360 and end back at 1.
                    activity.photoView.setRotation(360f)
                    rotationState.element = 1
                }
            }

            // Same panel switching as brightness but for the effect panel, and it also ends the
            // controller's edit mode; the edit panel is hidden with a safe call, so a null panel
            // is allowed here.
            R.id.effect -> {
                activity.getStickersPanel().setVisibility(View.GONE)

                activity.getEditPanel()?.setVisibility(View.GONE)

                if (activity.getToolbar().getVisibility() == View.GONE) {
                    activity.getToolbar().setVisibility(View.VISIBLE)
                }
                activity.getEffectPanel().setVisibility(View.VISIBLE)

                activity.editController?.setInEdit(false)
            }

            R.id.text -> {
                activity.getEditPanel()!!.setVisibility(View.GONE)
                // finalAddText starts empty and is handed to the done, color, font style and
                // pattern listeners below, so all of them read and write the same string;
                // textLayerBitmap starts unset and is shared only with SaveTextBitmapListener.
                val finalAddText = Ref.ObjectRef<String>()
                finalAddText.element = ""
                val textLayerBitmap = Ref.ObjectRef<Bitmap>()

                val addTextBottomSheetDialog =
                    BottomSheetDialog(activity, R.style.BottomSheetDialogTheme)
                addTextBottomSheetDialog.setContentView(R.layout.photo_edit_addtext_dialog)
                //rounded corner
                val linAddText =
                    addTextBottomSheetDialog.findViewById<View>(R.id.lin_add_text) as LinearLayout?
                if (linAddText != null) {
                    // Gives the dialog body a rounded background in the dialog colour; if the
                    // layout has no such view, this step is skipped.
                    val builder =
                        RoundedBackground(activity)
                    builder.color = activity.getColor(R.color.inapp_dialog_background_color)
                    builder.setCornerRadius(
                        activity.getResources()
                            .getDimensionPixelSize(R.dimen.inapp_bottom_dialog_corner)
                    )
                    linAddText.setBackground(builder.build())
                }
                val linLayoutToolbar =
                    addTextBottomSheetDialog.findViewById<View>(R.id.layout_navbar) as LinearLayout?
                if (linLayoutToolbar != null) {
                    // Same rounding for the navigation bar, using the title background colour
                    // instead.
                    val builder =
                        RoundedBackground(activity)
                    builder.color = activity.getColor(R.color.inapp_dialog_title_bg_color)
                    builder.setCornerRadius(
                        activity.getResources()
                            .getDimensionPixelSize(R.dimen.inapp_bottom_dialog_corner)
                    )
                    linLayoutToolbar.setBackground(builder.build())
                }

                // The preview text view is stored on the activity, so listeners that receive the
                // activity can reach it; every lookup below uses !!, so a layout missing any of
                // these ids throws before the dialog is shown.
                activity.mMainTextView =
                    addTextBottomSheetDialog.findViewById<View>(R.id.txt_main)!! as TextView
                val rg =
                    addTextBottomSheetDialog.findViewById<View>(R.id.rg)!! as RadioGroup
                val txtColor = addTextBottomSheetDialog.findViewById<View>(R.id.text)!! as ImageView
                txtColor.setImageResource(R.drawable.btn_add_text_hover)
                val btnFontDone = addTextBottomSheetDialog.findViewById<View>(R.id.btn_text_done)!! as TextView
                val btnAlignDone =
                    addTextBottomSheetDialog.findViewById<View>(R.id.btn_alignment_done)!! as TextView
                val btnPatternDone =
                    addTextBottomSheetDialog.findViewById<View>(R.id.btn_pattern_done)!! as TextView
                val btnFontStyleDone =
                    addTextBottomSheetDialog.findViewById<View>(R.id.btn_fontstyle_done)!! as TextView
                val btnAddTextDone =
                    addTextBottomSheetDialog.findViewById<View>(R.id.btn_addtext_done)!! as TappableButton
                val btnColorDone =
                    addTextBottomSheetDialog.findViewById<View>(R.id.btn_color_done)!! as TextView
                val relAllDrawText = addTextBottomSheetDialog.findViewById<View>(R.id.relAllDrawText)!! as RelativeLayout
                val llEdittext = addTextBottomSheetDialog.findViewById<View>(R.id.llEditText)!! as CardView
                val relTextSize = addTextBottomSheetDialog.findViewById<View>(R.id.relTextSize)!! as RelativeLayout
                val relconAlign = addTextBottomSheetDialog.findViewById<View>(R.id.relconAlign)!! as RelativeLayout
                val layoutPattern = addTextBottomSheetDialog.findViewById<View>(R.id.relPattern)!! as RelativeLayout
                val layoutFontStyle =
                    addTextBottomSheetDialog.findViewById<View>(R.id.relFontStyle)!! as RelativeLayout
                val layoutAddText = addTextBottomSheetDialog.findViewById<View>(R.id.relAddText)!! as RelativeLayout
                val layoutTextColor =
                    addTextBottomSheetDialog.findViewById<View>(R.id.relTextColor)!! as RelativeLayout

                val btnFont = addTextBottomSheetDialog.findViewById<View>(R.id.lin_text)!! as LinearLayout
                val btnTextSize =
                    addTextBottomSheetDialog.findViewById<View>(R.id.lin_textSize)!! as LinearLayout
                val btnColor = addTextBottomSheetDialog.findViewById<View>(R.id.lin_color)!! as LinearLayout
                val btnStyle = addTextBottomSheetDialog.findViewById<View>(R.id.lin_pattern)!! as LinearLayout
                val btnStyleText = addTextBottomSheetDialog.findViewById<View>(R.id.lin_style)!! as LinearLayout
                val btnAlign = addTextBottomSheetDialog.findViewById<View>(R.id.lin_alignment)!! as LinearLayout
                val btnback = addTextBottomSheetDialog.findViewById<View>(R.id.lin_back)!! as ImageView
                val btnsave = addTextBottomSheetDialog.findViewById<View>(R.id.main_img_save)!! as ImageView
                val seekBarTextSize = addTextBottomSheetDialog.findViewById<View>(R.id.sekTextSize)!! as SeekBar
                val ivColor = addTextBottomSheetDialog.findViewById<View>(R.id.color)!! as ImageView
                val ivStyle = addTextBottomSheetDialog.findViewById<View>(R.id.style)!! as ImageView
                val ivPattern = addTextBottomSheetDialog.findViewById<View>(R.id.pattern)!! as ImageView
                val ivAlign =
                    addTextBottomSheetDialog.findViewById<View>(R.id.imgAlignment)!! as ImageView
                val ivTextSize = addTextBottomSheetDialog.findViewById<View>(R.id.textSize)!! as ImageView

                val pattren_grid =
                    addTextBottomSheetDialog.findViewById<View>(R.id.grid_pattern)!! as RecyclerView
                val fontstyle_grid =
                    addTextBottomSheetDialog.findViewById<View>(R.id.grid_fontstyle)!! as RecyclerView
                val color_grid =
                    addTextBottomSheetDialog.findViewById<View>(R.id.grid_color)!! as RecyclerView
                val edittext = addTextBottomSheetDialog.findViewById<View>(R.id.edt_text)!! as EditText

                // Back only dismisses the dialog; the same listener class is reused below with
                // argument 1 on the font style panel instead of the dialog.
                btnback.setOnClickListener(DialogDismissClickListener(addTextBottomSheetDialog, 0))

                // The font tab's listener receives all the tab icons plus the alignment, size,
                // pattern and font style panels at once.
                btnFont.setOnClickListener(
                    TextStyleClickListener(
                        llEdittext, txtColor, ivColor,
                        ivTextSize, ivPattern, ivStyle, ivAlign, relconAlign, relTextSize,
                        layoutPattern, layoutFontStyle
                    )
                )

                // Touches on the preview text pass through a GestureDetector built on
                // DoubleTapConsumer.
                val template = DoubleTapConsumer()
                val tap = GestureDetector(template)
                activity.mMainTextView.setOnTouchListener(GestureTouchListener(tap))

                // Each done button is bound to the single panel it belongs to; the numeric
                // arguments are passed unchanged to the listener classes.
                btnFontDone.setOnClickListener(DialogActionClickListener(relTextSize, 2))
                btnAlignDone.setOnClickListener(ClickHandler(relconAlign, 3))
                btnPatternDone.setOnClickListener(NavigationClickListener(layoutPattern, 4))
                btnFontStyleDone.setOnClickListener(DialogDismissClickListener(layoutFontStyle, 1))
                btnColorDone.setOnClickListener(TextColorClickListener(layoutTextColor))
                // Add-text done receives the edit field, the save button and the shared
                // finalAddText holder, the same holder that the color, style and pattern listeners
                // get.
                btnAddTextDone.setOnClickListener(
                    ButtonDoneClickListener(
                        btnFontDone, relAllDrawText, llEdittext, btnsave,
                        edittext, activity, finalAddText
                    )
                )
                // The color, font style and pattern tabs each receive the other panels with their
                // own panel and grid last, together with the activity and finalAddText.
                btnColor.setOnClickListener(
                    ColorPanelClickListener(
                        edittext, relconAlign, relTextSize,
                        layoutFontStyle, layoutPattern, layoutTextColor,
                        color_grid, activity, finalAddText
                    )
                )
                btnStyleText.setOnClickListener(
                    UpdateTextClickListener(
                        relconAlign, relTextSize,
                        layoutTextColor, layoutPattern, layoutFontStyle,
                        fontstyle_grid, activity, finalAddText
                    )
                )
                btnStyle.setOnClickListener(
                    PatternPanelClickListener(
                        edittext, relconAlign, relTextSize,
                        layoutFontStyle, layoutTextColor, layoutPattern,
                        pattren_grid, activity, finalAddText
                    )
                )
                // The size and alignment tabs receive the activity and the other panels, with
                // their own panel passed last, but no grid and no text holder.
                btnTextSize.setOnClickListener(
                    ShowPanelClickListener(
                        activity,
                        relconAlign,
                        layoutPattern,
                        layoutFontStyle,
                        layoutTextColor,
                        relTextSize
                    )
                )
                btnAlign.setOnClickListener(
                    TextOptionsClickListener(
                        activity, relTextSize,
                        layoutPattern, layoutFontStyle, layoutTextColor,
                        relconAlign
                    )
                )

                // Radio group changes go to TextColorCheckedListener, which receives only the
                // activity.
                rg.setOnCheckedChangeListener(TextColorCheckedListener(activity))

                // Progress is set to 10 before the listener is attached, so this initial value
                // never reaches TextSizeSeekListener.
                seekBarTextSize.progress = 10
                seekBarTextSize.setOnSeekBarChangeListener(TextSizeSeekListener(activity))
                // Turns on the Android drawing cache of the preview text view, which is what
                // View.getDrawingCache reads from.
                activity.mMainTextView.isDrawingCacheEnabled = true

                // Save receives the shared bitmap holder and the dialog itself.
                btnsave.setOnClickListener(
                    SaveTextBitmapListener(activity, textLayerBitmap, addTextBottomSheetDialog)
                )

                addTextBottomSheetDialog.show()
                // The key listener is attached after show and also receives the dialog.
                addTextBottomSheetDialog.setOnKeyListener(DialogKeyListener(addTextBottomSheetDialog))
            }

            // When flipState is true, the photo is mirrored about its vertical axis at 180 degrees
            // and the flag is cleared; when false, it is set to 360 degrees, which looks
            // unmirrored, and the flag is set, so taps alternate.
            R.id.flip -> if (flipState.element) {
                activity.photoView.setRotationY(180f)
                flipState.element = false
            } else {
                activity.photoView.setRotationY(360f)
                flipState.element = true
            }

            // Mirrors the effect branch for the sticker panel: hides the effect and edit panels,
            // restores the toolbar, shows the stickers and ends edit mode.
            R.id.stickers -> {
                activity.getEffectPanel().setVisibility(View.GONE)

                activity.getEditPanel()?.setVisibility(View.GONE)

                if (activity.getToolbar().getVisibility() == View.GONE) {
                    activity.getToolbar().setVisibility(View.VISIBLE)
                }
                activity.getStickersPanel().setVisibility(View.VISIBLE)

                activity.editController?.setInEdit(false)
            }

            else -> {}
        }
    }
}

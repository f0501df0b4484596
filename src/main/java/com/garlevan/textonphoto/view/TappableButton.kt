/*
 * Builds a composite button entirely in code: a CardView holds a FrameLayout background that
 * stacks a progress spinner, a content group with icon, spacer and text, and a lock overlay. The
 * init block first reads the styled attributes into private fields, then builds the view tree from
 * those fields, and last applies the starting enabled and checked look, the icon animation and the
 * lock visibility. Public setters reach the child views through the stored nullable references
 * that init fills in. Checked state switches background, icon tint and text color between the
 * attribute values and app color resources. The lock overlay follows `locked` only when
 * updateLockVisibility runs.
 */
package com.garlevan.textonphoto.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.iamdeveloper.textonphoto.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import unnamed.SizeConverter
import unnamed.changeBitmapColor
import unnamed.darkenColor
import unnamed.dp2px
import unnamed.drawableToBitmap

/**
 * The context parameter is nullable, but init dereferences it with `!!`, so constructing with a
 * null context throws a NullPointerException.
 */
@Suppress("RestrictedApi", "unused", "NAME_SHADOWING", "LocalVariableName", "HasPlatformType")
class TappableButton @SuppressLint("CustomViewStyleable") constructor(context: Context?, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {

    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Child view references stay null until init builds them, and after that they are never
     * reassigned except by outside writes to the public progressBar.
     */
    private var cardView: CardView? = null
    private var backgroundLayout: FrameLayout? = null
    private var innerLayout: FrameLayout? = null
    var progressBar: ProgressBar? = null
    private var contentLayout: LinearLayout? = null
    private var iconView: ImageView? = null
    private var textView: TextView? = null
    private var lockLayout: LinearLayout? = null
    private var lockIconView: ImageView? = null

    /**
     * Read from tb_checkedBackground and left null when the attribute is absent. The same Drawable
     * instance is put on both backgroundLayout and innerLayout.
     */
    private var checkedBackground: Drawable? = null
    private var cardBackgroundColor = 0
    private var cardRadius = 0f
    private var maxCardElevation = 0f
    private var cardElevation = 0f
    /**
     * A value of 1 gives a horizontal icon-text row and any other value a vertical one. The
     * attribute default is LinearLayout.VERTICAL, whose value is 1, so an unset tb_orientation
     * yields a horizontal row.
     */
    private var orientation = 0
    /**
     * Pixel size of the spinner. Zero or less makes it WRAP_CONTENT when the spinner is built.
     */
    private var progressSize = 0
    private var indicatorColor = Color.WHITE
    /**
     * Passed straight to setVisibility, so the attribute must hold one of View.VISIBLE, INVISIBLE
     * or GONE (0, 4 or 8).
     */
    private var progressVisibility = View.GONE
    private var contentPadding = 0
    private var topMargin = 0
    private var leftMargin = 0
    private var rightMargin = 0
    private var bottomMargin = 0
    private var iconAnimate = false
    private var iconAnimation: YoYo.YoYoString? = null
    private var text: String? = null
    private var textColor = 0
    private var textSize = 0f
    private var textStyle = 0
    private var icon: Drawable? = null
    /**
     * Gravity is shared by contentLayout, the icon-text group and the lock icon container.
     */
    private var gravity = Gravity.CENTER
    private var lockIcon: Drawable? = null
    private var lockIconTint = Color.WHITE
    private var iconSize = 0
    private var lockIconSize: Int = 0
    private var useCompatPadding = true
    private var clickable = true
    private var locked = false
    /**
     * Stays 0 unless tb_uncheckedColor is set. A ColorDrawable of 0 is fully transparent, so the
     * unchecked background then draws nothing.
     */
    private var uncheckedColor = 0
    private var iconTint = Color.WHITE

    /**
     * The setter only stores the flag. The overlay does not change until updateLockVisibility
     * runs, which setLock does in one call.
     */
    var hasLocked: Boolean
        get() = locked
        set(lock) {
            locked = lock
        }

    fun updateLockVisibility() {
        lockLayout?.visibility = if (locked) VISIBLE else GONE
    }

    /**
     * Checked uses the attribute values (checkedBackground, iconTint, textColor), and unchecked
     * uses uncheckedColor plus the app's tint color resources. requestFocus only succeeds while
     * the view is focusable, and setHasEnabled(false) turns that off first.
     */
    private fun setCheckMark(hasCheck: Boolean) {
        if (hasCheck) {
            backgroundLayout?.background = checkedBackground
        } else {
            backgroundLayout?.background = ColorDrawable(uncheckedColor)
        }
        if (hasCheck) {
            setIconTint(iconTint)
        } else {
            setIconTint(ContextCompat.getColor(context, R.color.iconTintColor))
        }
        if (hasCheck) {
            textView?.setTextColor(textColor)
        } else {
            textView?.setTextColor(ContextCompat.getColor(context, R.color.textTintColor))
        }
        requestFocus()
        this.invalidate()
    }

    /**
     * MULTIPLY multiplies each icon pixel by the tint. The default white leaves the icon
     * unchanged, while a white icon with a red tint turns red.
     */
    private fun setIconTint(tint: Int) {
        iconView?.setColorFilter(tint, PorterDuff.Mode.MULTIPLY)
    }

    private fun setIconAnimate(hasAnimate: Boolean) {
        val iconView = this.iconView
        if (hasAnimate) {
            // With no iconView nothing starts. Any Throwable from the animation library is caught
            // and printed so that init still finishes.
            iconView?.let {
                try {
                    // Repeats forever once started, until the view is detached. Passing false does
                    // not cancel an animation that is already running.
                    iconAnimation = YoYo.with(Techniques.Bounce).duration(700).repeat(YoYo.INFINITE)
                        .playOn(iconView)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Stops the endless bounce so it does not keep running off screen. Nothing in this class
     * starts it again on reattach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        iconAnimation?.stop()
    }

    /**
     * The background chosen here is overwritten at once by setCheckMark. For true it stays
     * checkedBackground, while for false the light gray is replaced by
     * ColorDrawable(uncheckedColor), so a disabled button ends up showing uncheckedColor.
     */
    private fun setHasEnabled(hasUse: Boolean) {
        this.isClickable = hasUse
        this.isFocusable = hasUse
        this.isEnabled = hasUse
        if (hasUse) {
            backgroundLayout?.background = checkedBackground
        } else {
            backgroundLayout?.background = ColorDrawable(Color.LTGRAY)
        }
        setCheckMark(hasUse)
    }

    /**
     * Only a GONE icon is made visible; an INVISIBLE one stays hidden. The spacer's visibility was
     * fixed during init and is not updated here.
     */
    fun setIcon(resId: Int) {
        iconView?.let {
            it.setImageResource(resId)
            if (it.visibility == GONE) it.visibility = VISIBLE
        }
    }

    /**
     * The resolved string is stored so getText returns it. The TextView's visibility is untouched,
     * so a button built without tb_text keeps its text GONE.
     */
    fun setText(textRes: Int) {
        text = context.getString(textRes)
        textView?.text = text.toString()
    }

    fun setLock(lock: Boolean) {
        locked = lock
        updateLockVisibility()
    }

    fun hideProgress() {
        progressBar?.visibility = View.GONE
    }

    /**
     * The order matters: attributes are read first, then the view tree is built from those fields,
     * then the initial state is applied, which needs every child view to exist.
     */
    init {
        indicatorColor = Color.WHITE
        progressVisibility = View.GONE
        lockIconTint = Color.WHITE
        iconTint = Color.WHITE

        gravity = Gravity.CENTER
        useCompatPadding = true
        clickable = true


        // Obtain attributes
        val a = context!!.obtainStyledAttributes(attrs, R.styleable.TappableButton)
        // The finally block recycles the TypedArray even if a read throws. It must not be read
        // after that.
        try {
            // With null attrs, as when the view is created from code, every read is skipped.
            // Fields then keep their initial values, for example textColor 0, textSize 0f,
            // iconSize 0, orientation 0 giving a vertical row, and a null lockIcon that leaves the
            // lock icon hidden.
            attrs?.let { _ ->
                if (a.hasValue(R.styleable.TappableButton_tb_checkedBackground)) {
                    checkedBackground = a.getDrawable(R.styleable.TappableButton_tb_checkedBackground)
                }

                // The default 0 leaves the card background transparent when the attribute is
                // missing.
                cardBackgroundColor = a.getColor(R.styleable.TappableButton_tb_cardBackgroundColor, 0)
                cardRadius = a.getDimension(R.styleable.TappableButton_tb_cardRadius, 0f)
                maxCardElevation = a.getDimension(R.styleable.TappableButton_tb_maxCardElevation, 0f)
                cardElevation = a.getDimension(R.styleable.TappableButton_tb_cardElevation, 0f)
                orientation =
                    a.getInt(R.styleable.TappableButton_tb_orientation, LinearLayout.VERTICAL)
                // Falls back to an app color resource rather than the white set a few lines above.
                indicatorColor = a.getColor(
                    R.styleable.TappableButton_tb_progressColor,
                    ContextCompat.getColor(context, R.color.indeterminateColorWhite)
                )
                progressSize = a.getDimensionPixelSize(
                    R.styleable.TappableButton_tb_progressSize,
                    context.dp2px(0f)
                )
                progressVisibility = a.getInt(R.styleable.TappableButton_tb_progressVisibility, View.GONE)
                contentPadding = a.getDimensionPixelSize(
                    R.styleable.TappableButton_tb_contentPadding,
                    context.dp2px(0f)
                )
                a.getDimensionPixelSize(
                    R.styleable.TappableButton_tb_margin,
                    context.dp2px(10f)
                )

                topMargin = a.getDimensionPixelSize(
                    R.styleable.TappableButton_tb_topMargin,
                    context.dp2px(0f)
                )
                leftMargin = a.getDimensionPixelSize(
                    R.styleable.TappableButton_tb_leftMargin,
                    context.dp2px(0f)
                )
                rightMargin = a.getDimensionPixelSize(
                    R.styleable.TappableButton_tb_rightMargin,
                    context.dp2px(0f)
                )
                bottomMargin = a.getDimensionPixelSize(
                    R.styleable.TappableButton_tb_bottomMargin,
                    context.dp2px(0f)
                )
                a.getBoolean(R.styleable.TappableButton_tb_checkable, true)
                iconAnimate = a.getBoolean(R.styleable.TappableButton_tb_iconAnimate, false)
                // Stays null when tb_text is missing. That null later hides both the TextView and
                // the spacer.
                text = a.getString(R.styleable.TappableButton_tb_text)
                textColor = a.getColor(R.styleable.TappableButton_tb_textColor, Color.WHITE)
                textSize = a.getDimension(
                    R.styleable.TappableButton_tb_textSize,
                    resources.getDimension(R.dimen._14sdp)
                )
                // The dimension read from the typed array is in pixels and goes to
                // TextView.textSize, which treats it as sp, so it is scaled down here by the
                // screen's sp scale; e.g. a 49px value becomes 14f on a 3.5 density screen.
                textSize /= resources.displayMetrics.scaledDensity
                textStyle = a.getInt(R.styleable.TappableButton_tb_textStyle, 0)
                // Read as a raw int, so the attribute must hold Gravity flag values.
                gravity = a.getInt(R.styleable.TappableButton_tb_gravity, Gravity.CENTER)

                if (a.hasValue(R.styleable.TappableButton_tb_icon)) {
                    icon = a.getDrawable(R.styleable.TappableButton_tb_icon)
                }
                // Without tb_lockIcon the bundled lock drawable is used, so the lock image is
                // normally present.
                lockIcon = if (a.hasValue(R.styleable.TappableButton_tb_lockIcon)) {
                    a.getDrawable(R.styleable.TappableButton_tb_lockIcon)
                } else {
                    ContextCompat.getDrawable(context, R.drawable.ic_baseline_lock_24)
                }
                if (a.hasValue(R.styleable.TappableButton_tb_lockIconTint)) {
                    lockIconTint = a.getColor(R.styleable.TappableButton_tb_lockIconTint, Color.WHITE)
                }
                // When tb_iconSize is set it is read again further down with WRAP_CONTENT as the
                // fallback. Without it the size stays at 120px.
                iconSize = a.getDimensionPixelSize(R.styleable.TappableButton_tb_iconSize, 120)
                // Pixel size of the lock icon, used for both width and height. It defaults to
                // 80px.
                lockIconSize =
                    a.getDimensionPixelSize(R.styleable.TappableButton_tb_lockIconSize, 80)
                a.getBoolean(R.styleable.TappableButton_tb_enabled, true)
                clickable = a.getBoolean(R.styleable.TappableButton_tb_clickable, true)
                // Kept false unless the attribute is present. It decides the overlay's visibility
                // at the end of init.
                if (a.hasValue(R.styleable.TappableButton_tb_locked)) {
                    locked = a.getBoolean(R.styleable.TappableButton_tb_locked, false)
                }
                if (a.hasValue(R.styleable.TappableButton_tb_uncheckedColor)) {
                    uncheckedColor = a.getColor(R.styleable.TappableButton_tb_uncheckedColor, 0)
                }
                if (a.hasValue(R.styleable.TappableButton_tb_iconTint)) {
                    iconTint = a.getColor(R.styleable.TappableButton_tb_iconTint, Color.WHITE)
                }
                if (a.hasValue(R.styleable.TappableButton_tb_iconSize)) {
                    iconSize = a.getDimensionPixelSize(
                        R.styleable.TappableButton_tb_iconSize,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                if (a.hasValue(R.styleable.TappableButton_tb_useCompatPadding)) {
                    useCompatPadding = a.getBoolean(R.styleable.TappableButton_tb_useCompatPadding, false)
                }
                if (a.hasValue(R.styleable.TappableButton_tb_preventCornerOverlap)) {
                    a.getInt(
                        R.styleable.TappableButton_tb_preventCornerOverlap,
                        0
                    )
                }
            }
        } finally {
            a.recycle()
        }

        viewTreeObserver.addOnGlobalLayoutListener {

        }

        // ------------------ CardView -----------------
        cardView = CardView(context, null)
        // An unqualified LayoutParams here is RelativeLayout.LayoutParams, inherited from the
        // superclass. The card fills the width and wraps its height.
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        cardView?.layoutParams = params
        // The card is configured from the attribute fields, which must already be read at this
        // point.
        cardView!!.setCardBackgroundColor(cardBackgroundColor)
        cardView!!.cardElevation = cardElevation
        cardView!!.maxCardElevation = maxCardElevation
        cardView!!.useCompatPadding = useCompatPadding
        cardView!!.radius = cardRadius

        // ------------------ BackgroundLayout -----------------
        backgroundLayout = FrameLayout(context)
        // Holds checkedBackground first, and setHasEnabled replaces it at the end of init.
        backgroundLayout?.background = checkedBackground
        backgroundLayout!!.darkenColor()

        // ------------------ innerLayout -----------------
        innerLayout = FrameLayout(context)
        innerLayout?.visibility = GONE
        innerLayout?.background = checkedBackground
        innerLayout!!.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.MATCH_PARENT
        )
        backgroundLayout!!.addView(innerLayout)

        // ------------------ ProgressLayout -----------------
        progressBar = ProgressBar(context)
        progressBar?.visibility = progressVisibility
        // The spinner's indeterminate drawable is tinted by multiplication. A white drawable then
        // takes indicatorColor exactly.
        progressBar?.indeterminateDrawable?.setColorFilter(
            indicatorColor,
            PorterDuff.Mode.MULTIPLY
        )
        // This local shadows the field. For example a size of 0 becomes WRAP_CONTENT (-2) for both
        // sides.
        val progressSize =
            if (progressSize > 0) progressSize else ViewGroup.LayoutParams.WRAP_CONTENT
        // Inside a FrameLayout, CENTER_VERTICAL has no horizontal part, so the spinner sits at the
        // left edge, centered vertically, and inset by the sdp margins.
        val getProgressLp = FrameLayout.LayoutParams(progressSize, progressSize).apply {
            leftMargin = context.resources.getDimensionPixelSize(R.dimen._10sdp)
            rightMargin = context.resources.getDimensionPixelSize(R.dimen._10sdp)
            topMargin = context.resources.getDimensionPixelSize(R.dimen._5sdp)
            bottomMargin = context.resources.getDimensionPixelSize(R.dimen._5sdp)
            gravity = Gravity.CENTER_VERTICAL
        }
        progressBar?.layoutParams = getProgressLp
        // Children of backgroundLayout are added in the order innerLayout, progressBar,
        // contentLayout, lockLayout. A FrameLayout draws later children on top, so the lock
        // overlay covers the content.
        backgroundLayout!!.addView(progressBar)


        // ------------------ contentLayout -----------------
        contentLayout = LinearLayout(context)
        val params2 = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        contentLayout!!.layoutParams = params2
        contentLayout!!.gravity = gravity
        contentLayout!!.darkenColor()
        contentLayout!!.setPadding(
            contentPadding,
            contentPadding,
            contentPadding,
            contentPadding
        )


        // ------------------ iconTextLayout -----------------
        val iconTextLayout = LinearLayout(context).apply {
            // This is the same mapping as the orientation field: 1 gives HORIZONTAL and anything
            // else VERTICAL.
            orientation = if (this@TappableButton.orientation == 1) {
                LinearLayout.HORIZONTAL
            } else {
                LinearLayout.VERTICAL
            }
            gravity = this@TappableButton.gravity
        }
        // The four attribute margins surround the whole icon-text group, not the icon or the text
        // alone.
        val paramsInn = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(
                this@TappableButton.leftMargin,
                this@TappableButton.topMargin,
                this@TappableButton.rightMargin,
                this@TappableButton.bottomMargin
            )
        }
        iconTextLayout.layoutParams = paramsInn

        // ------------------ icon -----------------
        iconView = ImageView(context)
        // The icon is square at iconSize pixels, or WRAP_CONTENT when tb_iconSize resolves to it.
        val params3 = LayoutParams(
            iconSize,
            iconSize
        )
        iconView?.layoutParams = params3
        iconView?.visibility = View.GONE
        // The icon view starts GONE and becomes visible only when an icon drawable was given.
        icon?.run {
            iconView?.apply {
                setImageDrawable(icon)
                visibility = View.VISIBLE
            }
        }
        // The indexes 0, 1 and 2 fix the order as icon, spacer, text, so the icon always leads.
        iconTextLayout.addView(iconView, 0)

        // ------------------ space -----------------
        val space = Space(context)
        // The spacer puts a 15px gap along the group's axis: width in a horizontal row, height in
        // a vertical column.
        if (orientation == 1) {
            space.layoutParams =
                LayoutParams(15, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            space.layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                15
            )
        }
        // The spacer shows only when both text and icon exist, so a single item gets no gap.
        if (text == null || icon == null) {
            space.visibility = View.GONE
        }
        iconTextLayout.addView(space, 1)

        // ------------------ text -----------------
        textView = TextView(context)
        val textViewParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        textView?.layoutParams = textViewParams
        // A null text becomes the string "null" here, but the next check hides the view in that
        // case.
        textView!!.text = text.toString()
        textView!!.textSize = textSize
        textView!!.setTextColor(textColor)
        // textStyle is used as a Typeface style: 0 normal, 1 bold, 2 italic, 3 bold italic.
        textView!!.setTypeface(null, textStyle)
        if (text == null) {
            textView!!.visibility = View.GONE
        }
        iconTextLayout.addView(textView, 2)

        contentLayout!!.addView(iconTextLayout)
        backgroundLayout!!.addView(contentLayout)

        // ------------------ lockLayout -----------------
        lockLayout = LinearLayout(context)
        val paramsLock = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // The overlay gets the same padding as contentLayout, so the lock icon lines up with the
        // content.
        lockLayout!!.layoutParams = paramsLock
        lockLayout!!.setPadding(
            contentPadding,
            contentPadding,
            contentPadding,
            contentPadding
        )

        // ------------------ lock icon container -----------------
        val lockLayout = LinearLayout(context).apply {
            orientation = if (this@TappableButton.orientation == 1) {
                LinearLayout.HORIZONTAL
            } else {
                LinearLayout.VERTICAL
            }
            gravity = this@TappableButton.gravity
        }
        val paramsLockC = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(3, 3, 3, 3)
        }
        lockLayout.layoutParams = paramsLockC

        // ------------------ LockIcon -----------------
        val lockIconView = ImageView(context)
        this.lockIconView = lockIconView
        val paramsLockIcon = LayoutParams(
            lockIconSize,
            lockIconSize
        )
        lockIconView.layoutParams = paramsLockIcon
        lockIconView.visibility = View.GONE
        // The lock icon is tinted through an image tint list on the view, unlike the main icon's
        // color filter.
        lockIcon?.run {
            lockIconView.apply {
                setImageDrawable(lockIcon)
                visibility = View.VISIBLE
                ImageViewCompat.setImageTintList(
                    this,
                    ColorStateList.valueOf(lockIconTint)
                )
            }
        }
        lockLayout.addView(lockIconView, 0)

        // After the local declaration, a plain lockLayout means the inner container, so the field
        // is reached through `this`.
        this.lockLayout!!.addView(lockLayout)
        backgroundLayout!!.addView(this.lockLayout)

        // The card wraps the whole stack, and the card alone is attached to this RelativeLayout.
        cardView!!.addView(backgroundLayout)
        addView(cardView)

        // Apply the initial state
        this.setHasEnabled(clickable)
        this.setIconAnimate(iconAnimate)
        // The overlay is visible when created, so this call hides it unless tb_locked was true.
        this.updateLockVisibility()
    }

    /**
     * The new text is stored for getText. The TextView's visibility is not changed, so text hidden
     * during init stays hidden.
     */
    fun setText(text: String) {
        this.text = text
        textView?.text = text.toString()
    }

    /**
     * Passing false uses INVISIBLE, so the text still takes up its space in the layout.
     */
    fun setTextVisible(hasVisible: Boolean) {
        textView?.visibility = if (hasVisible) VISIBLE else INVISIBLE
    }

    fun setTextVisibility(visible: Int) {
        textView?.visibility = visible
    }

    /**
     * Returns the string "null" when no text was ever set.
     */
    fun getText(): String {
        return text.toString()
    }

    /**
     * The converted value goes to TextView.setTextSize(float), which treats it as sp.
     */
    fun setTextSize(size: Int) {
        textView?.setTextSize(SizeConverter.convert(size))
    }

    /**
     * The size is treated as sp by TextView.
     */
    fun setTextSize(size: Float) {
        textView?.textSize = size
    }

    fun setTextColor(@ColorInt color: Int) {
        textView?.setTextColor(color)
    }

    /**
     * The image tint list set in init stays on the view, so the new drawable is tinted as well. A
     * lock icon view that started GONE stays GONE.
     */
    fun setLockIcon(drawable: Drawable) {
        lockIconView?.setImageDrawable(drawable)
        updateLockVisibility()
    }

    fun setLockIcon(drawableRes: Int) {
        lockIconView?.setImageResource(drawableRes)
        updateLockVisibility()
    }

    /**
     * Starts from the drawable currently shown and replaces it with a BitmapDrawable. Repeated
     * calls therefore build on the last recolored bitmap rather than the original icon. Any
     * exception is printed and the icon is left as it was.
     */
    fun setIconFilterColor(colors: IntArray) {
        try {
            iconView?.let {
                val defaultIcon: Bitmap = drawableToBitmap(iconView!!.drawable)
                val newIcon = defaultIcon.changeBitmapColor(
                    colors = colors
                )
                it.setImageDrawable(BitmapDrawable(resources, newIcon))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The size is in pixels and is applied to both sides. Assigning layoutParams again triggers a
     * new layout pass.
     */
    fun setIconSize(size: Float) {
        if (iconView != null) {
            val layoutParams = this.iconView!!.layoutParams
            layoutParams.width = size.toInt()
            layoutParams.height = layoutParams.width
            this.iconView!!.layoutParams = layoutParams
        }
    }

    fun setEnableButton(hasUse: Boolean) {
        setHasEnabled(hasUse)
    }

    fun setCheck(hasCheck: Boolean) {
        setCheckMark(hasCheck)
    }

    /**
     * Passing false uses INVISIBLE, so the icon's slot and the spacer keep the layout unchanged.
     */
    fun setIconVisible(hasVisible: Boolean) {
        iconView?.let {
            it.visibility = if (hasVisible) VISIBLE else INVISIBLE
        }
    }

    /**
     * An overload of View.setVisibility. Passing false gives INVISIBLE, not GONE, so the button
     * keeps its space in the parent.
     */
    fun setVisibility(hasVisible: Boolean) {
        setVisibility(if (hasVisible) VISIBLE else INVISIBLE)
    }

}

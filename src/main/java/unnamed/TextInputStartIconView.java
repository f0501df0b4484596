/*
 * Horizontal strip placed at the start of a TextInputLayout, holding a start icon button followed
 * by a prefix text view. The constructor reads the icon's drawable, tint, size, scale type and
 * description, and the prefix's appearance and text, from the styled attribute array. Visibility
 * is derived: the strip shows only while the icon or the prefix is visible. The prefix's padding
 * is recomputed from the layout's edit text whenever the icon toggles and on every measure.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.textfield.TextInputLayout;
import com.iamdeveloper.textonphoto.R;

import java.util.WeakHashMap;

@SuppressLint({"ViewConstructor"})
public final class TextInputStartIconView extends LinearLayout {
    public boolean hasStartIcon;
    public final TextInputLayout inputLayout;
    public final CheckableImageButton startIconView;
    public final AppCompatTextView prefixTextView;
    public View.OnLongClickListener startIconLongClickListener;
    public ColorStateList startIconTintList;
    public PorterDuff.Mode startIconTintMode;
    public int startIconSize;
    public ImageView.ScaleType startIconScaleType;
    public CharSequence prefixText;

    public TextInputStartIconView(TextInputLayout inputLayout, TintTypedArray a) {
        super(inputLayout.getContext());
        this.inputLayout = inputLayout;
        // The strip starts hidden; updateVisibility near the end of the constructor decides its
        // real state.
        setVisibility(View.GONE);
        setOrientation(HORIZONTAL);
        setLayoutParams(new FrameLayout.LayoutParams(-2, -1, 8388611));
        this.startIconView =
                (CheckableImageButton)
                        LayoutInflater.from(this.getContext())
                                .inflate(R.layout.design_text_input_start_icon, this, false);
        IconSupport.setRippleBackground(this.startIconView);
        this.prefixTextView = new AppCompatTextView(this.getContext());
        // At large font scales the icon's end margin is zeroed.
        if (MaterialResourceUtils.isLargeFontScale(this.getContext())) {
            MarginLayoutParamsCompat.setMarginEnd((ViewGroup.MarginLayoutParams) this.startIconView.getLayoutParams(), 0);
        }
        // The long-click field is still null here, so both updateClickable calls receive null and
        // the icon starts with no click handlers.
        View.OnLongClickListener startIconOnLongClickListener = this.startIconLongClickListener;
        this.startIconView.setOnClickListener(null);
        IconSupport.updateClickable(this.startIconView, startIconOnLongClickListener);
        this.startIconLongClickListener = null;
        this.startIconView.setOnLongClickListener(null);
        IconSupport.updateClickable(this.startIconView, null);
        // Tint list and mode are read before the drawable because setStartIconDrawable applies
        // them as soon as a drawable is set.
        if (a.hasValue(67)) {
            this.startIconTintList = MaterialResourceUtils.getColorStateList(this.getContext(), a, 67);
        }

        if (a.hasValue(68)) {
            this.startIconTintMode = ViewUtils.parseTintMode(a.getInt(68, -1), null);
        }

        if (a.hasValue(64)) {
            this.setStartIconDrawable(a.getDrawable(64));
            if (a.hasValue(63)) {
                CharSequence text = a.getText(63);
                // The description is compared by reference and set only when it is a different
                // object.
                if (this.startIconView.getContentDescription() != text) {
                    this.startIconView.setContentDescription(text);
                }
            }

            // Checkable defaults to true when the attribute is absent.
            this.startIconView.setCheckable(a.getBoolean(62, true));
        }

        // The fallback is the minimum touch target size.
        int startIconSize =
                a.getDimensionPixelSize(
                        65,
                        this.getResources()
                                .getDimensionPixelSize(R.dimen.mtrl_min_touch_target_size));
        int currentSize = this.startIconSize;
        // A negative size throws before the prefix view is configured or any child is added.
        if (startIconSize < 0) {
            throw new IllegalArgumentException("startIconSize cannot be less than 0");
        } else {
            // The field starts at 0, so a resolved size of 0 leaves the minimum width and height
            // untouched.
            if (startIconSize != currentSize) {
                this.startIconSize = startIconSize;
                this.startIconView.setMinimumWidth(startIconSize);
                this.startIconView.setMinimumHeight(startIconSize);
            }

            if (a.hasValue(66)) {
                this.startIconScaleType = IconSupport.toScaleType(a.getInt(66, -1));
                this.startIconView.setScaleType(this.startIconScaleType);
            }

            this.prefixTextView.setVisibility(View.GONE);
            this.prefixTextView.setId(R.id.textinput_prefix_text);
            this.prefixTextView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
            WeakHashMap<View, AnimationEndHandler> animators = ViewSupport.animators;
            ViewSupport.accessibilityImpl.setLiveRegion(this.prefixTextView, 1);
            TextViewCompat.setTextAppearance(this.prefixTextView, a.getResourceId(58, 0));
            if (a.hasValue(59)) {
                this.prefixTextView.setTextColor(a.getColorStateList(59));
            }

            CharSequence prefixText = a.getText(57);
            // An empty prefix is stored as null, which keeps the prefix view hidden, but the raw
            // text is still given to the view.
            this.prefixText = TextUtils.isEmpty(prefixText) ? null : prefixText;
            this.prefixTextView.setText(prefixText);
            this.updateVisibility();
            // The icon is added first so it sits before the prefix in the row.
            this.addView(this.startIconView);
            this.addView(this.prefixTextView);
        }
    }

    // A null drawable hides the icon and clears its click handlers and description. Any other
    // drawable is tinted with the stored tint list and mode, then shown, then its drawable state
    // is refreshed.
    public final void setStartIconDrawable(Drawable drawable) {
        CheckableImageButton checkableImageButton = this.startIconView;
        checkableImageButton.setImageDrawable(drawable);
        if (drawable == null) {
            setStartIconVisible(false);
            View.OnLongClickListener startIconOnLongClickListener = this.startIconLongClickListener;
            checkableImageButton.setOnClickListener(null);
            IconSupport.updateClickable(checkableImageButton, startIconOnLongClickListener);
            this.startIconLongClickListener = null;
            checkableImageButton.setOnLongClickListener(null);
            IconSupport.updateClickable(checkableImageButton, null);
            if (checkableImageButton.getContentDescription() != null) {
                checkableImageButton.setContentDescription(null);
                // Both branches return, so the tint and show steps below run only for a non-null
                // drawable.
                return;
            }
            return;
        }
        ColorStateList colorStateList = this.startIconTintList;
        PorterDuff.Mode mode = this.startIconTintMode;
        TextInputLayout inputLayout = this.inputLayout;
        IconSupport.applyTint(inputLayout, checkableImageButton, colorStateList, mode);
        setStartIconVisible(true);
        IconSupport.refreshDrawableState(inputLayout, checkableImageButton, this.startIconTintList);
    }

    public final void setStartIconVisible(boolean visible) {
        // Acts only when the requested state differs from the current one, then recomputes padding
        // and visibility, which both depend on the icon.
        if (this.startIconView.getVisibility() == 0 != visible) {
            this.startIconView.setVisibility(visible ? View.VISIBLE : View.GONE);
            updatePrefixPadding();
            updateVisibility();
        }
    }

    public final void updatePrefixPadding() {
        TextView editText = this.inputLayout.getEditText();
        // Without an edit text, the padding is left as it is.
        if (editText != null) {
            boolean startIconVisible;
            int startPadding;
            if (this.startIconView.getVisibility() != 0) {
                startIconVisible = false;
            } else {
                startIconVisible = true;
            }

            // With the icon hidden, the prefix takes the edit text's start padding so its text
            // lines up with the input; with the icon shown, its start padding is 0.
            if (!startIconVisible) {
                WeakHashMap<View, AnimationEndHandler> animators = ViewSupport.animators;
                startPadding = ViewSupport.paddingImpl.getPaddingStart(editText);
            } else {
                startPadding = 0;
            }

            int topPadding = editText.getCompoundPaddingTop();
            int padding = this.getContext().getResources().getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding);
            int bottomPadding = editText.getCompoundPaddingBottom();
            WeakHashMap<View, AnimationEndHandler> animators = ViewSupport.animators;
            // Top and bottom follow the edit text's compound padding, so the prefix stays
            // vertically level with the typed text.
            ViewSupport.paddingImpl.setPaddingRelative(this.prefixTextView, startPadding, topPadding, padding, bottomPadding);
        }
    }

    public final void updateVisibility() {
        // The prefix is shown only when prefixText is non-null and hasStartIcon is false.
        int prefixVisiblity =
                !(this.prefixText != null) || this.hasStartIcon ? View.GONE : View.VISIBLE;
        boolean startIconVisible;
        // For example, with the icon gone and a prefix of "$", the prefix is visible, so the strip
        // is visible too.
        if (this.startIconView.getVisibility() != View.VISIBLE && prefixVisiblity != View.VISIBLE) {
            startIconVisible = false;
        } else {
            startIconVisible = true;
        }

        this.setVisibility(startIconVisible ? View.VISIBLE : View.GONE);
        this.prefixTextView.setVisibility(prefixVisiblity);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after every measure so the prefix keeps pace with the edit text's current padding.
        updatePrefixPadding();
    }
}

package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.iamdeveloper.textonphoto.R;

/**
 * Applies a line height from the view's own attributes, or failing that from its text appearance,
 * only while the theme flag is on; a missing flag counts as on.
 */
public final class LineHeightTextView extends AppCompatTextView {

  public LineHeightTextView(Context context, AttributeSet attrs) {
    super(
        ThemeOverlayWrapper.wrap(context, attrs, android.R.attr.textViewStyle, 0),
        attrs,
        android.R.attr.textViewStyle
    );

    // Get the context from the parent constructor
    Context contextAfterConstruction = getContext();
    // Only apply a line height when line height support is enabled in the theme.
    if (AttributeResolver.resolveBoolean(contextAfterConstruction, R.attr.textAppearanceLineHeightEnabled, true)) {
      Resources.Theme theme = contextAfterConstruction.getTheme();
      // Indices 1 and 2 of lineHeightAttrs are tried in that order; the first one that resolves to
      // a dimension is used.
      TypedArray a =
          theme.obtainStyledAttributes(
              attrs, AppTracker.lineHeightAttrs, android.R.attr.textViewStyle, 0);
      int lineHeight = resolveLineHeight(contextAfterConstruction, a, 1, 2);
      a.recycle();
      // -1 means neither index gave a dimension, so the text appearance is consulted next.
      boolean lineHeightSet = lineHeight != -1;
      if (!lineHeightSet) {
        // If lineHeight wasn't set in the attributes, check for a text appearance.
        // If a text appearance doesn't set lineHeight, then don't apply it.
        a = theme.obtainStyledAttributes(attrs, AppTracker.lineHeightAttrs, android.R.attr.textViewStyle,
                0);
        // Index 0 holds the text appearance resource id; -1 means none is set.
        int textAppearance = a.getResourceId(0, -1);
        a.recycle();
        if (textAppearance != -1) {
          applyLineHeightStyle(textAppearance, theme);
        }
      }
    }
  }

  /**
   * Tries the given indices in order and stops at the first non-negative pixel size. Returns -1
   * when none resolves. Theme attribute references are looked up in the context's theme.
   */
  public static int resolveLineHeight(
      Context context, TypedArray typedArray, int... attributes) {
    int lineHeight = -1;

    for (int i = 0; i < attributes.length && lineHeight < 0; i++) {
      int attribute = attributes[i];
      TypedValue lineHeightValue = new TypedValue();
      // If the line height attribute is a theme attribute reference,
      // resolve the referenced attribute from the theme.
      if (typedArray.getValue(attribute, lineHeightValue)
          && lineHeightValue.type == TypedValue.TYPE_ATTRIBUTE) {
        Resources.Theme theme = context.getTheme();
        // One-element array, so the referenced dimension is read back at index 0.
        TypedArray contextLineHeight = theme.obtainStyledAttributes(new int[] {lineHeightValue.data});
        lineHeight = contextLineHeight.getDimensionPixelSize(0, -1);
        contextLineHeight.recycle();
      } else {
        // Otherwise, attempt to resolve the line height attribute by finding the dimension.
        lineHeight = typedArray.getDimensionPixelSize(attribute, -1);
      }
    }

    return lineHeight;
  }

  public final void applyLineHeightStyle(int textAppearance, Resources.Theme theme) {
    // First we need to check if the text appearance sets line height.
    TypedArray a = theme.obtainStyledAttributes(textAppearance, AppTracker.lineHeightStyleAttrs);
    int lineHeight = resolveLineHeight(getContext(), a, 1, 2);
    a.recycle();

    // If a text appearance sets line height and we were able to parse it, apply it.
    if (lineHeight >= 0) {
      setLineHeight(lineHeight);
    }
  }

  /**
   * The flag is read from the context passed in, not from the view's own context.
   */
  @Override
  public final void setTextAppearance(Context context, int textAppearance) {
    super.setTextAppearance(context, textAppearance);

    // If line height support is enabled, apply the line height of the text appearance.
    if (AttributeResolver.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
      Resources.Theme theme = context.getTheme();
      applyLineHeightStyle(textAppearance, theme);
    }
  }
}

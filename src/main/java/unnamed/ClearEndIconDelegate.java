/*
 * An end-icon behavior whose teardown clears a field on the text input layout, removes the
 * long-click listener from its end icon view and refreshes that view's long-clickable state.
 */
package unnamed;

import com.google.android.material.internal.CheckableImageButton;

public final class ClearEndIconDelegate extends EndIconBehavior {
    public ClearEndIconDelegate(com.google.android.material.textfield.a textInputLayout) {
        super(textInputLayout);
    }

    @Override
    public final void tearDown() {
        this.textInputLayout.b = null;
        CheckableImageButton endIconView = this.textInputLayout.b_5;

        endIconView.setOnLongClickListener(null);

        IconViewHelper.updateLongClickable(endIconView, null);
    }
}

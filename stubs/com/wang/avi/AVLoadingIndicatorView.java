// Stand-in for AVLoadingIndicatorView (com.wang.avi, not served): a plain loading view that keeps the
// name of the indicator it was given.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {
    private String indicator;

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicator(String indicatorName) {
        // Only stores the name, unlike the library, which builds and shows that indicator.
        indicator = indicatorName;
    }
}

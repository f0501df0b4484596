// Stand-in for PhotoView (com.github.chrisbanes.photoview, not served here): an ImageView that
// shows its image scaled to fit; the pinch-zoom gestures of the library are not rebuilt.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}

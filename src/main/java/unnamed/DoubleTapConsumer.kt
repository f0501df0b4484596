/*
 * Gesture listener that returns true from onDoubleTap to mark double taps as handled, keeping the
 * default result for every other gesture.
 */
package unnamed

import android.view.GestureDetector
import android.view.MotionEvent

class DoubleTapConsumer : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean {
        return true
    }
}

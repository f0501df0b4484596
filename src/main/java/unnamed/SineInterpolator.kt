/*
 * Returns sin(π·value): 0 at 0, peaking at 1 at 0.5, and back to 0 at 1.
 */
package unnamed

import android.view.animation.Interpolator
import kotlin.math.sin

class SineInterpolator: Interpolator {
    override fun getInterpolation(value: Float): Float {
        return sin(2.0*Math.PI * value*0.5f).toFloat()
    }
}

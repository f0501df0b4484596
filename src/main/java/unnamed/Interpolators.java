/*
 * Shared interpolator instances, plus a clamped mapping of a value in a start-to-end range onto a
 * from-to range.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public final class Interpolators {
	public static final LinearInterpolator linear = new LinearInterpolator();
	public static final AnticipateCurve anticipate = new AnticipateCurve();
	public static final OvershootCurve overshoot = new OvershootCurve();
	public static final FastOutSlowInCurve fastOutSlowIn = new FastOutSlowInCurve();
	public static final DecelerateInterpolator decelerate = new DecelerateInterpolator();

	public static float interpolate(float from, float to, float start, float end, float value) {
		// The two guards mean the division is reached only when start < value < end, so end -
		// start is positive. For example, start 0, end 200 and value 50 give a fraction of 0.25.
		if (value <= start) {
			return from;
		}
		if (value >= end) {
			return to;
		}
		return AlertStyles.lerp(to, from, (value - start) / (end - start), from);
	}
}

/*
 * Builds a scaled corner path: resets it with size horizontal times weighted and fixed 180 and 90
 * arguments, then draws a line.
 */
package unnamed;

public final class ArcSegment extends ColorMatrices {

    public final float sweepDegrees = -1.0f;

    @Override
    public final void setShadowSize(float horizontalShadowSpace, float weightedShadowSpace, PathCanvas arcPath) {
        arcPath.reset(weightedShadowSpace * horizontalShadowSpace, 180.0f, 90.0f);
        // sin(90°) is 1 and sin(0°) is 0, so sizes 2 and 3 give a line to (6, 0).
        arcPath.lineTo((float) (Math.sin(Math.toRadians(90.0f)) * weightedShadowSpace * horizontalShadowSpace), (float) (Math.sin(Math.toRadians(0.0f)) * weightedShadowSpace * horizontalShadowSpace));
    }
}

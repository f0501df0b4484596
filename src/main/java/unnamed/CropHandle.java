/*
 * Constrains a crop rectangle while the user drags one of its corners, one of its edges or its
 * centre. The constructor fixes the size limits from CropSettings and records the offset from the
 * touch point to the grabbed part, keyed by the handle type. Each adjust method takes a proposed
 * position for one edge and damps dragging past the view by growing touchOffset. It then snaps to
 * the bounds and enforces the limits, including those on the other dimension implied by a positive
 * aspect ratio. Only that one edge is written. The static helpers refit a rectangle to a ratio on
 * one axis and shift it back inside the bounds.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import com.garlevan.textonphoto.ui.activity.photoeditor.crop.CropSettings;

public final class CropHandle {
    public final int type;
    public final float minCropWidth;
    public final float minCropHeight;
    public final float maxCropWidth;
    public final float maxCropHeight;

    static {
        new Matrix();
    }

    /**
     * Sets the width to height times aspectRatio by insetting both sides equally, so the centre
     * stays put, then shifts it inside the bounds; the left check runs first, so a width larger
     * than the bounds ends with its right edge on bounds.right.
     */
    public static void adjustWidthByAspectRatio(RectF rect, RectF bounds, float aspectRatio) {
        // Example: 200 wide, 100 high and ratio 1.5 give an inset of (200 - 150) / 2 = 25, leaving
        // width 150; a negative inset widens the rectangle instead.
        float inset = ((rect.width() - (rect.height() * aspectRatio)) / 2.0f);
        rect.inset(inset, 0.0f);
        if (rect.left < bounds.left) {
            rect.offset(bounds.left - rect.left, 0.0f);
        }
        if (rect.right > bounds.right) {
            rect.offset(bounds.right - rect.right, 0.0f);
        }
    }

    /**
     * Vertical counterpart: the height becomes width / aspectRatio around the same centre, then
     * the top check and the bottom check shift it back inside the bounds.
     */
    public static void adjustHeightByAspectRatio(RectF rect, RectF bounds, float aspectRatio) {
        float inset = ((rect.height() - (rect.width() / aspectRatio)) / 2.0f);
        rect.inset(0.0f, inset);
        if (rect.top < bounds.top) {
            rect.offset(0.0f, bounds.top - rect.top);
        }
        if (rect.bottom > bounds.bottom) {
            rect.offset(0.0f, bounds.bottom - rect.bottom);
        }
    }

    /**
     * Grown by the adjust methods while the user drags beyond the view or bounds, so the handle
     * lags the finger.
     */
    public final PointF touchOffset = new PointF();

    public CropHandle(int type, CropSettings cropSettings, float touchX, float touchY) {
        this.type = type;
        // Each limit pairs a window size with a result size divided by its scale factor; the
        // minimum takes the larger and the maximum the smaller. Example: minWindowWidth 50,
        // minResultWidth 40 and scaleFactorWidth 0.5 give max(50, 80) = 80.
        this.minCropWidth = Math.max(cropSettings.minWindowWidth, cropSettings.minResultWidth / cropSettings.scaleFactorWidth);
        this.minCropHeight = Math.max(cropSettings.minWindowHeight, cropSettings.minResultHeight / cropSettings.scaleFactorHeight);
        this.maxCropWidth = Math.min(cropSettings.maxWindowWidth, cropSettings.maxResultWidth / cropSettings.scaleFactorWidth);
        this.maxCropHeight = Math.min(cropSettings.maxWindowHeight, cropSettings.maxResultHeight / cropSettings.scaleFactorHeight);
        RectF rect = cropSettings.getRect();
        // Type 0 raises a NullPointerException through throw null; any other type outside 1 to 9
        // keeps a zero offset.
        if (type == 0) {
            throw null;
        }
        float offsetX = 0.0f;
        float offsetY = 0.0f;
        // Offset from the touch point to the grabbed corner, edge or center
        switch (type) {
            // 1 to 4 are the top-left, top-right, bottom-left and bottom-right corners, 5 to 8 the
            // left, top, right and bottom edges, and 9 the centre.
            case 1:
                offsetX = rect.left - touchX;
                offsetY = rect.top - touchY;
                break;
            case 2:
                offsetX = rect.right - touchX;
                offsetY = rect.top - touchY;
                break;
            case 3:
                offsetX = rect.left - touchX;
                offsetY = rect.bottom - touchY;
                break;
            case 4:
                offsetX = rect.right - touchX;
                offsetY = rect.bottom - touchY;
                break;
            case 5:
                offsetX = rect.left - touchX;
                break;
            case 6:
                offsetY = rect.top - touchY;
                break;
            case 7:
                offsetX = rect.right - touchX;
                break;
            case 8:
                offsetY = rect.bottom - touchY;
                break;
            case 9:
                offsetX = rect.centerX() - touchX;
                offsetY = rect.centerY() - touchY;
                break;
        }
        this.touchOffset.x = offsetX;
        this.touchOffset.y = offsetY;
    }

    /**
     * The result is written to rect.left. topMoves and bottomMoves only matter with a positive
     * aspectRatio, where they choose which bounds limit the height implied by the new width.
     */
    public final void adjustLeft(RectF rect, float left, RectF bounds, float snapMargin, float aspectRatio,
            boolean topMoves, boolean bottomMoves) {
        PointF offset = this.touchOffset;
        // Damp dragging past the view's edge
        if (left < 0.0f) {
            // Example: left -21 is damped to -20, and offset.x then rises by 20 / 1.1, about 18.2.
            left /= 1.05f;
            offset.x -= left / 1.1f;
        }
        // Half of any overshoot past bounds.left, measured on the already damped value, is added
        // to offset.x.
        if (left < bounds.left) {
            offset.x -= (left - bounds.left) / 2.0f;
        }
        // This also holds for every left beyond bounds.left, since the difference is negative, so
        // snapping clamps to the bounds as well.
        if (left - bounds.left < snapMargin) {
            left = bounds.left;
        }
        // The width limits are measured from the fixed right edge and can push left near or past
        // the bounds again. The second snap therefore runs after them, and its result takes
        // precedence.
        if (rect.right - left < this.minCropWidth) {
            left = rect.right - this.minCropWidth;
        }
        if (rect.right - left > this.maxCropWidth) {
            left = rect.right - this.maxCropWidth;
        }
        if (left - bounds.left < snapMargin) {
            left = bounds.left;
        }
        // A zero or negative aspectRatio skips all ratio handling.
        if (aspectRatio > 0.0f) {
            float newHeight = (rect.right - left) / aspectRatio;
            // Example: ratio 2, right 300 and left 250 give height 25; with minCropHeight 40, left
            // becomes max(bounds.left, 300 - 80) = 220.
            if (newHeight < this.minCropHeight) {
                left = Math.max(bounds.left, rect.right - (this.minCropHeight * aspectRatio));
                newHeight = (rect.right - left) / aspectRatio;
            }
            if (newHeight > this.maxCropHeight) {
                left = Math.max(bounds.left, rect.right - (this.maxCropHeight * aspectRatio));
                newHeight = (rect.right - left) / aspectRatio;
            }
            // With both top and bottom moving, the implied height may not exceed the bounds'
            // height, so left stays at least right - bounds.height() * ratio; otherwise each
            // moving edge is checked against its own bound.
            if (topMoves && bottomMoves) {
                left = Math.max(left, Math.max(bounds.left, rect.right - (bounds.height() * aspectRatio)));
            } else {
                if (topMoves && rect.bottom - newHeight < bounds.top) {
                    left = Math.max(bounds.left, rect.right - ((rect.bottom - bounds.top) * aspectRatio));
                    newHeight = (rect.right - left) / aspectRatio;
                }
                if (bottomMoves && rect.top + newHeight > bounds.bottom) {
                    left = Math.max(left, Math.max(bounds.left, rect.right - ((bounds.bottom - rect.top) * aspectRatio)));
                }
            }
        }
        // rect.top and rect.bottom are left as they were by this method.
        rect.left = left;
    }

    /**
     * Mirrors adjustLeft on the vertical axis: the limits run from the fixed bottom, and the ratio
     * gives the width as height times aspectRatio, checked against leftMoves and rightMoves.
     */
    public final void adjustTop(RectF rect, float top, RectF bounds, float snapMargin, float aspectRatio,
            boolean leftMoves, boolean rightMoves) {
        PointF offset = this.touchOffset;
        // Damp dragging past the view's edge
        if (top < 0.0f) {
            top /= 1.05f;
            offset.y -= top / 1.1f;
        }
        if (top < bounds.top) {
            offset.y -= (top - bounds.top) / 2.0f;
        }
        if (top - bounds.top < snapMargin) {
            top = bounds.top;
        }
        if (rect.bottom - top < this.minCropHeight) {
            top = rect.bottom - this.minCropHeight;
        }
        if (rect.bottom - top > this.maxCropHeight) {
            top = rect.bottom - this.maxCropHeight;
        }
        if (top - bounds.top < snapMargin) {
            top = bounds.top;
        }
        if (aspectRatio > 0.0f) {
            float newWidth = (rect.bottom - top) * aspectRatio;
            if (newWidth < this.minCropWidth) {
                top = Math.max(bounds.top, rect.bottom - (this.minCropWidth / aspectRatio));
                newWidth = (rect.bottom - top) * aspectRatio;
            }
            if (newWidth > this.maxCropWidth) {
                top = Math.max(bounds.top, rect.bottom - (this.maxCropWidth / aspectRatio));
                newWidth = (rect.bottom - top) * aspectRatio;
            }
            if (leftMoves && rightMoves) {
                top = Math.max(top, Math.max(bounds.top, rect.bottom - (bounds.width() / aspectRatio)));
            } else {
                if (leftMoves && rect.right - newWidth < bounds.left) {
                    top = Math.max(bounds.top, rect.bottom - ((rect.right - bounds.left) / aspectRatio));
                    newWidth = (rect.bottom - top) * aspectRatio;
                }
                if (rightMoves && rect.left + newWidth > bounds.right) {
                    top = Math.max(top, Math.max(bounds.top, rect.bottom - ((bounds.right - rect.left) / aspectRatio)));
                }
            }
        }
        rect.top = top;
    }

    /**
     * Works like adjustTop for the lower edge, but damping starts past viewHeight rather than
     * zero, the limits run from the fixed rect.top, and the clamps use Math.min toward
     * bounds.bottom.
     */
    public final void adjustBottom(RectF rect, float bottom, RectF bounds, int viewHeight, float snapMargin,
            float aspectRatio, boolean leftMoves, boolean rightMoves) {
        float height = viewHeight;
        PointF offset = this.touchOffset;
        // Damp dragging past the view's edge
        if (bottom > height) {
            // Only the part beyond viewHeight is damped: bottom 1105 with viewHeight 1000 becomes
            // 1100, and offset.y then drops by 100 / 1.1, about 90.9.
            bottom = (bottom - height) / 1.05f + height;
            offset.y -= (bottom - height) / 1.1f;
        }
        if (bottom > bounds.bottom) {
            offset.y -= (bottom - bounds.bottom) / 2.0f;
        }
        if (bounds.bottom - bottom < snapMargin) {
            bottom = bounds.bottom;
        }
        if (bottom - rect.top < this.minCropHeight) {
            bottom = rect.top + this.minCropHeight;
        }
        if (bottom - rect.top > this.maxCropHeight) {
            bottom = rect.top + this.maxCropHeight;
        }
        if (bounds.bottom - bottom < snapMargin) {
            bottom = bounds.bottom;
        }
        if (aspectRatio > 0.0f) {
            float newWidth = (bottom - rect.top) * aspectRatio;
            if (newWidth < this.minCropWidth) {
                bottom = Math.min(bounds.bottom, this.minCropWidth / aspectRatio + rect.top);
                newWidth = (bottom - rect.top) * aspectRatio;
            }
            if (newWidth > this.maxCropWidth) {
                bottom = Math.min(bounds.bottom, this.maxCropWidth / aspectRatio + rect.top);
                newWidth = (bottom - rect.top) * aspectRatio;
            }
            if (leftMoves && rightMoves) {
                // With both side edges moving, the width may not exceed the bounds' width, so the
                // height is capped at bounds.width() / aspectRatio.
                bottom = Math.min(bottom, Math.min(bounds.bottom, bounds.width() / aspectRatio + rect.top));
            } else {
                if (leftMoves && rect.right - newWidth < bounds.left) {
                    bottom = Math.min(bounds.bottom, (rect.right - bounds.left) / aspectRatio + rect.top);
                    newWidth = (bottom - rect.top) * aspectRatio;
                }
                if (rightMoves && rect.left + newWidth > bounds.right) {
                    bottom = Math.min(bottom, Math.min(bounds.bottom, (bounds.right - rect.left) / aspectRatio + rect.top));
                }
            }
        }
        rect.bottom = bottom;
    }

    /**
     * Horizontal twin of adjustBottom: damping starts past viewWidth, the limits run from the
     * fixed rect.left, and the implied height is checked against topMoves and bottomMoves.
     */
    public final void adjustRight(RectF rect, float right, RectF bounds, int viewWidth, float snapMargin,
            float aspectRatio, boolean topMoves, boolean bottomMoves) {
        float width = viewWidth;
        PointF offset = this.touchOffset;
        // Damp dragging past the view's edge
        if (right > width) {
            // Example: right 521 with viewWidth 500 becomes 520, and offset.x then falls by 20 /
            // 1.1, about 18.2.
            right = (right - width) / 1.05f + width;
            offset.x -= (right - width) / 1.1f;
        }
        if (right > bounds.right) {
            offset.x -= (right - bounds.right) / 2.0f;
        }
        if (bounds.right - right < snapMargin) {
            right = bounds.right;
        }
        if (right - rect.left < this.minCropWidth) {
            right = rect.left + this.minCropWidth;
        }
        if (right - rect.left > this.maxCropWidth) {
            right = rect.left + this.maxCropWidth;
        }
        if (bounds.right - right < snapMargin) {
            right = bounds.right;
        }
        if (aspectRatio > 0.0f) {
            float newHeight = (right - rect.left) / aspectRatio;
            if (newHeight < this.minCropHeight) {
                right = Math.min(bounds.right, this.minCropHeight * aspectRatio + rect.left);
                newHeight = (right - rect.left) / aspectRatio;
            }
            if (newHeight > this.maxCropHeight) {
                right = Math.min(bounds.right, this.maxCropHeight * aspectRatio + rect.left);
                newHeight = (right - rect.left) / aspectRatio;
            }
            if (topMoves && bottomMoves) {
                right = Math.min(right, Math.min(bounds.right, bounds.height() * aspectRatio + rect.left));
            } else {
                if (topMoves && rect.bottom - newHeight < bounds.top) {
                    right = Math.min(bounds.right, (rect.bottom - bounds.top) * aspectRatio + rect.left);
                    newHeight = (right - rect.left) / aspectRatio;
                }
                if (bottomMoves && rect.top + newHeight > bounds.bottom) {
                    right = Math.min(right, Math.min(bounds.right, (bounds.bottom - rect.top) * aspectRatio + rect.left));
                }
            }
        }
        rect.right = right;
    }
}

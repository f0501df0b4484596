/*
 * A two-dimensional vector type that inherits PointF's x and y coordinates.
 */
package ja.burhanrashid52.photoeditor

import android.graphics.PointF

class Vector2D : PointF()

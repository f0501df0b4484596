/*
 * Holds the state of one bitmap that moves in a straight line and rotates over a fixed time
 * window, and draws it. Callers run update with the current time to recompute position and
 * rotation from the start values, then call draw to render through the composed matrix.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.List;

public class AnimatedBitmapSprite {
  public float x;
  public float y;
  public float scale = 1.0f;
  public float rotation;
  public int alpha = 255;

  public Bitmap bitmap;
  public int pivotX;
  public int pivotY;

  public float startX;
  public float startY;
  public float startRotation = 0.0f;
  public float angularVelocity = 0;
  public float velocityX = 0;
  public float velocityY = 0;
  public long duration;
  public long startTime;
  public List<SpriteModifier> modifiers;

  public final Matrix matrix = new Matrix();
  public final Paint paint = new Paint();


  public final void draw(Canvas canvas) {
    matrix.reset();
    // Rotation and scale both pivot on (pivotX, pivotY) before the translate moves the result to
    // (x, y).
    matrix.postRotate(rotation, pivotX, pivotY);
    matrix.postScale(scale, scale, pivotX, pivotY);
    matrix.postTranslate(x, y);

    paint.setAlpha(alpha);

    canvas.drawBitmap(bitmap, matrix, paint);
  }


  public boolean update(long currentTime) {
    long time = currentTime - startTime;

    // Past the window it returns false without touching the fields; at exactly duration it still
    // updates.
    if (time > duration) {
      return false;
    }

    x = startX + velocityX * time + (0.0f * time * time);
    y = startY + velocityY * time + (0.0f * time * time);
    // Angular velocity is divided by 1000, so with millisecond times 90 over 500 adds 45 degrees.
    rotation = startRotation + (angularVelocity * time / 1000.0f);

    // Modifiers run in list order after the base motion, so they see and may override it; the list
    // must be non-null.
    for (int i = 0; i < modifiers.size(); ++i) {
      modifiers.get(i).apply(this, time);
    }

    return true;
  }
}

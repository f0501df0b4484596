/*
 * Applies a big-picture layout to the platform notification builder held by the holder.
 * addStyleToBuilder creates a Notification.BigPictureStyle on the wrapped builder and sets the
 * picture. When showBigPicture is set, it also sets the large icon. On newer API levels it uses
 * icon-based calls and otherwise bitmap calls. The nested helpers only forward to the platform
 * style or to other call classes.
 */
package unnamed;

import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;

import androidx.core.graphics.drawable.IconCompat;

public final class BigPictureStyleCompat extends NotificationStyle {

  public IconCompat bigPictureIcon;
  public IconCompat largeIcon;
  public boolean showBigPicture;

  public BigPictureStyleCompat() {}

  @Override
  public final void addStyleToBuilder(NotificationBuilderHolder builder) {
    // The big content title is always cleared to null here.
    Notification.BigPictureStyle style =
        BigPictureHelper.setBigContentTitle(BigPictureHelper.createBigPictureStyle(builder.builder), null);
    if (bigPictureIcon != null) {
      // From API 31 any icon type is converted to a platform Icon; below that only a bitmap-backed
      // icon is passed, and other types leave the picture unset.
      if (Build.VERSION.SDK_INT >= 31) {
        Api31Helper.setBigPicture(style, bigPictureIcon.toIcon(builder.context));
      } else if (bigPictureIcon.getType() == IconCompat.TYPE_BITMAP) {
        style = BigPictureHelper.setBigPicture(style, bigPictureIcon.getBitmap());
      }
    }
    // A null large icon is set explicitly as a null bitmap; on API 23 and up a non-null one is
    // passed as an Icon, below that only a bitmap icon is passed and any other type falls back to
    // null.
    if (showBigPicture) {
      if (largeIcon == null) {
        BigPictureHelper.setBigLargeIcon(style, null);
      } else if (Build.VERSION.SDK_INT >= 23) {
        Api23Helper.setBigLargeIcon(
            style, largeIcon.toIcon(builder.context));
      } else if (largeIcon.getType() == IconCompat.TYPE_BITMAP) {
        BigPictureHelper.setBigLargeIcon(style, largeIcon.getBitmap());
      } else {
        BigPictureHelper.setBigLargeIcon(style, null);
      }
    }
    // On API 31 and up the picture is not shown in the collapsed view and the content description
    // is cleared.
    if (Build.VERSION.SDK_INT >= 31) {
      Api31Helper.showBigPictureWhenCollapsed(style, false);
      Api31Helper.setContentDescription(style, null);
    }
  }

  @Override
  public final String getStyleClassName() {
    // Identifies this style by the androidx compat style class name.
    return "androidx.core.app.NotificationCompat$BigPictureStyle";
  }

  public static final class BigPictureHelper {
    public static Notification.BigPictureStyle setBigPicture(Notification.BigPictureStyle object,
                                                             Bitmap b) {
      return object.bigPicture(b);
    }

    public static Notification.BigPictureStyle createBigPictureStyle(Notification.Builder
        builder) {
      return new Notification.BigPictureStyle(builder);
    }

    public static Notification.BigPictureStyle setBigContentTitle(Notification.BigPictureStyle object,
        CharSequence text) {
      return object.setBigContentTitle(text);
    }

    public static void setBigLargeIcon(Notification.BigPictureStyle object,
        Bitmap b) {
      object.bigLargeIcon(b);
    }
  }

  public static final class Api31Helper {
    public static void setBigPicture(
        Notification.BigPictureStyle object,
        Icon icon) {
      BigPictureIconCalls.setBigPicture(object, icon);
    }

    public static void setContentDescription(
        Notification.BigPictureStyle object, CharSequence text) {
      ContentDescriptionCalls.setContentDescription(object, text);
    }

    public static void showBigPictureWhenCollapsed(
        Notification.BigPictureStyle object, boolean b) {
      CollapsedPictureCalls.showBigPictureWhenCollapsed(object, b);
    }
  }

  public static final class Api23Helper {
    public static void setBigLargeIcon(Notification.BigPictureStyle
                                     object, Icon icon) {
      LargeIconCalls.setBigLargeIcon(object, icon);
    }
  }
}

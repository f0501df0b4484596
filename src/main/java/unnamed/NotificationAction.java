/*
 * Holds one notification action built from an icon resource, a title and a PendingIntent. Its
 * other settings are fixed: empty extras, no remote inputs, user interface shown, semantic action
 * 0, not contextual, no authentication, and generated replies allowed.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public final class NotificationAction {
    public boolean allowGeneratedReplies;

    public IconCompat icon;

    @Deprecated
    public int iconResId;

    public final CharSequence title;

    public final PendingIntent actionIntent;

    public final Bundle extras;

    public final RemoteInputSpec[] remoteInputs;

    public final boolean showsUserInterface;

    public final int semanticAction;

    public final boolean isContextual;

    public final boolean authenticationRequired;

    public NotificationAction(int iconRes, String title, PendingIntent actionIntent) {
        IconCompat compat;
        // A resource id of 0 means no icon; otherwise the icon is created with null Resources and
        // an empty package name.
        if (iconRes == 0) {
            compat = null;
        } else {
            compat = IconCompat.createWithResource(null, "", iconRes);
        }
        Bundle bundle = new Bundle();
        allowGeneratedReplies = true;
        icon = compat;
        // IconCompat type 2 is a resource icon; only then is iconResId filled.
        if (compat != null && compat.getType() == 2) {
            iconResId = compat.getResId();
        }
        this.title = NotificationTexts.normalize(title);
        this.actionIntent = actionIntent;
        extras = bundle;
        remoteInputs = null;
        showsUserInterface = true;
        semanticAction = 0;
        allowGeneratedReplies = true;
        isContextual = false;
        authenticationRequired = false;
    }
}

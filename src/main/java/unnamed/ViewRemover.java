/*
 * Runnable that removes a stored view from a stored parent; AnimationEndListener posts it so
 * removal runs after the exit animation's end callback.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class ViewRemover implements Runnable {
    public final ViewGroup parent;
    public final View view;

    public ViewRemover(ViewGroup parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public final void run() {
        parent.removeView(view);
    }
}

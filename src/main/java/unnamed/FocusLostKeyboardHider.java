/*
 * Hides the soft keyboard when focus changes, unless one of the watched EditTexts still has focus,
 * so moving between them keeps it open. It first tries a window-level IME controller, built from
 * the hosting Activity's window below API 30 or fetched through ViewSupport.Api30 on later
 * versions. Without one it falls back to InputMethodManager, using the focus-changing view's
 * window token.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.WeakHashMap;

public final class FocusLostKeyboardHider implements View.OnFocusChangeListener {
    public final EditText[] editTexts;

    public FocusLostKeyboardHider(EditText[] editTexts) {
        this.editTexts = editTexts;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        EditText[] fields = this.editTexts;
        int length = fields.length;
        // With an empty array nothing returns here, so every focus change goes on to hide the
        // keyboard; a null entry throws NullPointerException.
        for (int i = 0; i < length; i++) {
            if (fields[i].hasFocus()) {
                return;
            }
        }
        WeakHashMap<View, ImeController> imeControllers = ViewSupport.IME_CONTROLLERS;
        WindowControllerApi30 controller;
        if (Build.VERSION.SDK_INT < 30) {
            controller = null;
            // Walk the context chain up to the hosting activity
            Context context = view.getContext();
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    Window window = ((Activity) context).getWindow();
                    if (window != null) {
                        controller = new WindowControllerApi30(window, view);
                    }
                    // The search stops at the first Activity even when its window is null. A
                    // context chain with no Activity also leaves controller null for the fallback.
                    break;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
        } else {
            controller = ViewSupport.Api30.getWindowController(view);
        }
        if (controller != null) {
            controller.impl.hideIme();
            return;
        }
        Context context = view.getContext();
        Object lock = SystemServices.LOCK;
        InputMethodManager inputMethodManager = null;
        if (Build.VERSION.SDK_INT >= 23) {
            inputMethodManager = (InputMethodManager) SystemServices.Api23.getSystemService(context, InputMethodManager.class);
        } else {
            // Inside this branch the API 23 test is always false, so the name comes from
            // SERVICE_NAMES; with no name found, nothing is hidden.
            String serviceName = Build.VERSION.SDK_INT >= 23 ? SystemServices.Api23.getSystemServiceName(context, InputMethodManager.class) : SystemServices.Legacy.SERVICE_NAMES.get(InputMethodManager.class);
            if (serviceName != null) {
                inputMethodManager = (InputMethodManager) context.getSystemService(serviceName);
            }
        }
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}

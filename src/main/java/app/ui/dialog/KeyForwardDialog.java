/*
 * Dispatches each key to the dialog first and, only when nothing there handles it, to the owner
 * activity's dispatchKeyEvent.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

/**
 * A dialog that hands the keys it does not use itself on to the activity under it, so the remote
 * still reaches the screen while it shows.
 */
public class KeyForwardDialog extends Dialog {
    public KeyForwardDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (super.dispatchKeyEvent(event)) {
            return true;
        }
        Activity owner = getOwnerActivity();
        // Without an owner activity the key is reported as unhandled.
        return owner != null && owner.dispatchKeyEvent(event);
    }
}

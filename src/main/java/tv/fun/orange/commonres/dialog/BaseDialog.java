/*
 * Base dialog fragment that reads its title and cancelable flag from its arguments in onCreate.
 * Subclasses extend readArguments to read more and are shown through showDialog.
 */
package tv.fun.orange.commonres.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * Base of the app's full-screen dialog fragments: subclasses read their arguments in
 * readArguments (called from onCreate) and are shown with showDialog.
 */
public class BaseDialog extends DialogFragment {
    /** The "key_title" argument, for dialogs that show one. */
    public String title;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, a restore included, so the arguments are read again then.
        readArguments();
    }

    /** Reads the fragment's arguments: "key_cancelable" makes the dialog cancelable, "key_title" is its title. */
    public void readArguments() {
        Bundle args = getArguments();
        title = args != null ? args.getString("key_title") : null;
        // Missing arguments leave the dialog not cancelable.
        setCancelable(args != null && args.getBoolean("key_cancelable", false));
    }

    /** Shows the dialog unless it is already added; allowed after the activity saved its state. */
    public void showDialog(FragmentManager manager, String tag) {
        // isAdded stops a second add of the same fragment instance.
        if (manager == null || isAdded()) {
            return;
        }
        // Because state loss is allowed, this show may be missing after the activity is restored.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }
}

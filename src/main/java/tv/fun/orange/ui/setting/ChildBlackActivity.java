/*
 * Adds nothing to Activity except the nested callback type, whose three methods each receive the
 * position of the item concerned.
 */
package tv.fun.orange.ui.setting;

import android.app.Activity;

/** The child settings' blocked-content screen; its list (ChildBlackAdapter) reports focus moves through loseItemFocusListener. */
public class ChildBlackActivity extends Activity {

    public interface loseItemFocusListener {
        void selectFocus(int position);

        void loseFocus(int position);

        void refreshFocus(int position);
    }
}

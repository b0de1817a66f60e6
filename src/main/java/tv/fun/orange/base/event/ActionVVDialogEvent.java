/*
 * Pairs an Activity with a show flag. The constructor assigns both, so the field's false default
 * is always replaced by the argument.
 */
package tv.fun.orange.base.event;

import android.app.Activity;

public class ActionVVDialogEvent {
    public Activity activity;

    public boolean show = false;

    public ActionVVDialogEvent(Activity activity, boolean show) {
        this.activity = activity;
        this.show = show;
    }

    public Activity getActivity() {
        return activity;
    }

    public boolean isShow() {
        return show;
    }
}

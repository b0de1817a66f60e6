/*
 * Plain Handler bound to the looper it is given; its messages run on that looper's thread.
 */
package app.base.common.handler;

import android.os.Handler;
import android.os.Looper;

/** A handler on a work thread's looper (the player's work thread). */
public class WorkHandler extends Handler {
    public WorkHandler(Looper looper) {
        super(looper);
    }
}

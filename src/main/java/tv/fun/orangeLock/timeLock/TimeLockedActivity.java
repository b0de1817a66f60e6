package tv.fun.orangeLock.timeLock;

import android.app.Activity;

/** Shown by TimeLockService once the viewing time set by the time lock is used up. */
public class TimeLockedActivity extends Activity {
}

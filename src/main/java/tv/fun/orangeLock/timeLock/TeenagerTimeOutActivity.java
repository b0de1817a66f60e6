package tv.fun.orangeLock.timeLock;

import android.app.Activity;

/**
 * Shown by TimeLockService when the teenager lock's viewing time is used up; extra exit_type 1
 * when the time of day is outside the allowed hours.
 */
public class TeenagerTimeOutActivity extends Activity {
}
